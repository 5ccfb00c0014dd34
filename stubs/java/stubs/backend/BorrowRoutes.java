package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend replacement's routes for the app's borrow jobs: the news carousel, applications and
 * the quotas they give, withdrawals (orders), the membership fee, urgent-card prices, the orders to
 * repay, the borrow history and an order's detail, and the Alipay repayment page (GET /zfb).
 * <p>
 * It also stands in for the payment gateway (module_base's PayApi: member fee, urgent card,
 * repayment): each payment answers an HTML payment page that says "unpaid" (and so does its status
 * page, /pay/status); nothing is charged, and only a test's own call {@link #markPaid(String)} marks
 * a payment paid. The lender's back office is likewise calls on this object: {@link #lend(int)},
 * {@link #makeOverdue(int, int)}.
 * <p>
 * Quota status codes (BorrowUtils.getBorrowStatus): 1 待激活 until the user is a member, 2 待提现,
 * 3 待放款 once withdrawn (it then has its order), 4 待还款 once lent, 5 已逾期 after the due date,
 * 6 已还款. Interest is 0.001 of the principal a day over the loan's days; overdue fees are 2% of
 * the principal a day.
 * <p>
 * Its state is guarded by the server object's lock, under which every request runs; the public
 * methods take the same lock.
 */
public class BorrowRoutes {
    /** the membership fee and what it is for (MemberShipBean value, remark) */
    public static final String MEMBER_FEE = "199";
    public static final String MEMBER_REMARK = "会员费";
    /** the Alipay account the /zfb page names (the app's copy button copies the same) */
    public static final String ALIPAY_ACCOUNT = "payee@mail.example";

    static final BigDecimal DAY_RATE = new BigDecimal("0.001");
    static final BigDecimal OVERDUE_RATE = new BigDecimal("0.02");
    /** the urgent card costs this share of the principal */
    static final BigDecimal URGENT_RATE = new BigDecimal("0.05");
    static final long DAY = 24L * 60 * 60 * 1000;

    public static final String PAY_MEMBER = "member";
    public static final String PAY_URGENT = "urgent";
    public static final String PAY_REPAY = "repay";

    /** One application: the quota it gives and, once withdrawn, its order. Times in ms, 0 = not yet. */
    public static class Loan {
        public final int quotaId;
        public final String mobile;
        public final BigDecimal amount;
        public final int loanDays;
        public final String consumptionType;
        long applyTime;
        /** when the quota became withdrawable (the user a member) */
        long activeTime;
        /** the order id, 0 until withdrawn */
        public int orderId;
        long withdrawTime;
        long loanTime;
        boolean urgent;
        long paymentTime;
        BigDecimal paymentAmount;
        int paidOverdueDays;
        long updateTime;

        Loan(int quotaId, String mobile, BigDecimal amount, int loanDays, String consumptionType, long applyTime) {
            this.quotaId = quotaId;
            this.mobile = mobile;
            this.amount = amount;
            this.loanDays = loanDays;
            this.consumptionType = consumptionType;
            this.applyTime = applyTime;
            this.updateTime = applyTime;
        }
    }

    /** One payment order at the gateway stand-in. */
    public static class Payment {
        public final String id;
        /** PAY_MEMBER, PAY_URGENT or PAY_REPAY */
        public final String kind;
        public final String mobile;
        /** the order paid for (0 for the membership) */
        public final int orderId;
        public final BigDecimal amount;
        public boolean paid;

        Payment(String id, String kind, String mobile, int orderId, BigDecimal amount) {
            this.id = id;
            this.kind = kind;
            this.mobile = mobile;
            this.orderId = orderId;
            this.amount = amount;
        }
    }

    private final BackendServer server;
    private final List<Loan> loans = new ArrayList<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private int nextQuotaId = 101;
    private int nextOrderId = 20001;
    private int nextPaymentId = 1;

    BorrowRoutes(BackendServer server) {
        this.server = server;
        server.route("GET", "/api/loans/main/info", false, this::mainInfo);
        server.route("GET", "/api/loans/news", false, this::news);
        server.route("GET", "/api/loans/quotas", true, this::quotas);
        server.route("POST", "/api/loans/apply", true, this::apply);
        server.route("POST", "/api/loans/withdraw", true, this::withdraw);
        server.route("GET", "/api/loans/order/info", true, this::orderInfo);
        server.route("GET", "/api/loans/history", true, this::history);
        server.route("GET", "/api/loans/member/fee", false, ex -> memberShip());
        server.route("GET", "/api/loans/urgent/amount", true, this::urgentAmount);
        server.route("GET", "/api/loans/repay/list", true, this::repayList);
        server.route("GET", "/api/loans/member/pay", true, this::payMember);
        server.route("GET", "/api/loans/urgent/pay", true, this::payUrgent);
        server.route("GET", "/api/loans/repay/custom", true, this::payRepay);
        server.route("*", "/pay/status", false, this::payStatus);
        server.route("GET", "/zfb", false, ex -> alipayPage());
    }

    // ---- calls a test makes (the back office and the billing) ----

    /** the user's applications, newest first */
    public List<Loan> loansOf(String mobile) {
        synchronized (server) {
            return loansOfUser(mobile);
        }
    }

    private List<Loan> loansOfUser(String mobile) {
        List<Loan> list = new ArrayList<>();
        for (int i = loans.size() - 1; i >= 0; i--) {
            if (loans.get(i).mobile.equals(mobile)) {
                list.add(loans.get(i));
            }
        }
        return list;
    }

    /** the back office lends a withdrawn order (status 3 -> 4): the loan runs from now */
    public void lend(int orderId) {
        synchronized (server) {
            Loan loan = requireOrder(orderId, null);
            if (statusOf(loan) != 3) {
                throw new IllegalStateException("order " + orderId + " is not waiting to be lent");
            }
            long now = System.currentTimeMillis();
            loan.loanTime = now;
            loan.updateTime = now;
        }
    }

    /**
     * lets a lent order fall overdue by the given days (status 5): its history (applied, withdrawn,
     * lent) is moved back in time so that the due date lies that many days ago
     */
    public void makeOverdue(int orderId, int days) {
        synchronized (server) {
            Loan loan = requireOrder(orderId, null);
            int status = statusOf(loan);
            if (status != 4 && status != 5) {
                throw new IllegalStateException("order " + orderId + " is not lent and unpaid");
            }
            long now = System.currentTimeMillis();
            long shift = loan.loanTime - (now - (loan.loanDays + (long) Math.max(1, days)) * DAY);
            loan.applyTime -= shift;
            loan.activeTime -= shift;
            loan.withdrawTime -= shift;
            loan.loanTime -= shift;
            loan.updateTime = now;
        }
    }

    /** lets a lent order fall overdue by one day */
    public void makeOverdue(int orderId) {
        makeOverdue(orderId, 1);
    }

    /** the id of the newest payment order, or null */
    public String lastPaymentId() {
        synchronized (server) {
            String last = null;
            for (String id : payments.keySet()) {
                last = id;
            }
            return last;
        }
    }

    public Payment payment(String paymentId) {
        synchronized (server) {
            return payments.get(paymentId);
        }
    }

    /**
     * The billing's word that a payment went through: membership -> the user is a member; urgent
     * card -> its order is lent; repayment -> its order is repaid.
     */
    public void markPaid(String paymentId) {
        synchronized (server) {
            Payment payment = payments.get(paymentId);
            if (payment == null) {
                throw new IllegalArgumentException("no such payment: " + paymentId);
            }
            if (payment.paid) {
                return;
            }
            payment.paid = true;
            long now = System.currentTimeMillis();
            if (PAY_MEMBER.equals(payment.kind)) {
                server.user(payment.mobile).member = true;
                for (Loan loan : loans) {
                    if (loan.mobile.equals(payment.mobile) && loan.activeTime == 0) {
                        loan.activeTime = now;
                    }
                }
            } else if (PAY_URGENT.equals(payment.kind)) {
                Loan loan = requireOrder(payment.orderId, null);
                loan.urgent = true;
                if (statusOf(loan) == 3) {
                    loan.loanTime = now;
                }
                loan.updateTime = now;
            } else if (PAY_REPAY.equals(payment.kind)) {
                Loan loan = requireOrder(payment.orderId, null);
                int status = statusOf(loan);
                if (status == 4 || status == 5) {
                    loan.paidOverdueDays = overdueDays(loan, now);
                    loan.paymentAmount = total(loan, now);
                    loan.paymentTime = now;
                    loan.updateTime = now;
                }
            }
        }
    }

    // ---- routes ----

    private Object mainInfo(BackendServer.Exchange ex) {
        return DAY_RATE.toPlainString();
    }

    /** lines about the newest loans lent through it */
    private Object news(BackendServer.Exchange ex) {
        List<Loan> lent = new ArrayList<>();
        for (Loan loan : loans) {
            if (loan.loanTime != 0) {
                lent.add(loan);
            }
        }
        lent.sort((a, b) -> Long.compare(b.loanTime, a.loanTime));
        List<String> lines = new ArrayList<>();
        for (Loan loan : lent.subList(0, Math.min(10, lent.size()))) {
            lines.add("恭喜用户" + mask(loan.mobile) + "成功借款" + money(loan.amount) + "元");
        }
        return lines;
    }

    private Object apply(BackendServer.Exchange ex) {
        BigDecimal amount;
        int loanDays;
        try {
            amount = new BigDecimal(ex.param("amount"));
            loanDays = Integer.parseInt(ex.param("loanDays"));
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(1, "借款金额或天数不正确");
        }
        if (amount.signum() <= 0 || loanDays <= 0) {
            throw new BackendServer.ApiError(1, "借款金额或天数不正确");
        }
        if (!ex.user.auth) {
            throw new BackendServer.ApiError(111, "请先完成认证");
        }
        long now = System.currentTimeMillis();
        Loan loan = new Loan(nextQuotaId++, ex.user.mobile, amount, loanDays, ex.param("consumptionType"), now);
        if (ex.user.member) {
            loan.activeTime = now;
        }
        loans.add(loan);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", String.valueOf(loan.quotaId));
        result.put("amount", money(loan.amount));
        return result;
    }

    /** BorrowActivateInfoResult: lqds, one row per application of the user */
    private Object quotas(BackendServer.Exchange ex) {
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (Loan loan : loansOfUser(ex.user.mobile)) {
            int status = statusOf(loan, now);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(loan.quotaId));
            row.put("amount", money(loan.amount));
            row.put("status", String.valueOf(status));
            row.put("orderStatus", label(status));
            row.put("describ", describ(loan, status, now));
            // each quota asks for one normal borrow-and-repay; count is how many are done
            row.put("circle", "1");
            row.put("count", status == 6 ? "1" : "0");
            row.put("order", loan.orderId == 0 ? null : order(loan, now));
            rows.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lqds", rows);
        return result;
    }

    /** withdraws a status-2 quota: it gets its order (status 3) */
    private Object withdraw(BackendServer.Exchange ex) {
        Loan loan = null;
        String quoteId = ex.param("quoteId");
        for (Loan l : loans) {
            if (l.mobile.equals(ex.user.mobile) && String.valueOf(l.quotaId).equals(quoteId)) {
                loan = l;
            }
        }
        if (loan == null) {
            throw new BackendServer.ApiError(1, "额度不存在");
        }
        if (statusOf(loan) != 2) {
            throw new BackendServer.ApiError(1, "该额度当前不可提现");
        }
        long now = System.currentTimeMillis();
        if (loan.activeTime == 0) {
            loan.activeTime = now;
        }
        loan.orderId = nextOrderId++;
        loan.withdrawTime = now;
        loan.updateTime = now;
        return order(loan, now);
    }

    /** BorrowNewOrderDetailBean: status, schedule steps with their times, extras */
    private Object orderInfo(BackendServer.Exchange ex) {
        Loan loan = requireOrder(ex.param("orderId"), ex.user);
        long now = System.currentTimeMillis();
        int status = statusOf(loan, now);
        List<Object> schedules = new ArrayList<>();
        schedules.add(step(1, loan.applyTime, "借款申请已提交，额度" + money(loan.amount) + "元"));
        schedules.add(step(2, loan.activeTime, "额度已激活，可申请提现"));
        schedules.add(step(3, loan.withdrawTime, "提现申请已受理，等待放款"));
        if (loan.loanTime != 0) {
            schedules.add(step(4, loan.loanTime, "已放款" + money(loan.amount) + "元，请于" + day(due(loan)) + "前还款"));
            if (overdueDays(loan, now) > 0) {
                schedules.add(step(5, due(loan), "已逾期" + overdueDays(loan, now) + "天，请尽快还款"));
            }
        }
        if (loan.paymentTime != 0) {
            schedules.add(step(6, loan.paymentTime, "已还款" + money(loan.paymentAmount) + "元"));
        }
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("amount", money(loan.amount));
        extras.put("loanDays", String.valueOf(loan.loanDays));
        extras.put("interest", money(interest(loan)));
        extras.put("applyTime", time(loan.applyTime));
        extras.put("bank", bankOf(loan.mobile));
        extras.put("loanAmount", money(loan.amount));
        extras.put("loanTime", loan.loanTime == 0 ? null : time(loan.loanTime));
        extras.put("lendAmount", money(total(loan, now)));
        extras.put("lendTime", loan.loanTime == 0 ? null : day(due(loan)));
        extras.put("overdueDay", String.valueOf(overdueDays(loan, now)));
        extras.put("overdueDelayPayment", money(fees(loan, now)));
        extras.put("paymentAmount", loan.paymentTime == 0 ? null : money(loan.paymentAmount));
        extras.put("paymentTime", loan.paymentTime == 0 ? null : time(loan.paymentTime));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("orderStauts", status);
        detail.put("schedules", schedules);
        detail.put("extras", extras);
        return detail;
    }

    /** BorrowOrder rows: the user's orders, newest first */
    private Object history(BackendServer.Exchange ex) {
        List<Object> rows = new ArrayList<>();
        for (Loan loan : loansOfUser(ex.user.mobile)) {
            if (loan.orderId == 0) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(loan.orderId));
            row.put("loanAmount", money(loan.amount));
            row.put("updateTime", loan.updateTime);
            row.put("orderStatus", label(statusOf(loan)));
            rows.add(row);
        }
        return rows;
    }

    /** MemberShipBean */
    private Object memberShip() {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("value", MEMBER_FEE);
        bean.put("remark", MEMBER_REMARK);
        return bean;
    }

    /** the urgent-card price of a status-3 order */
    private Object urgentAmount(BackendServer.Exchange ex) {
        Loan loan = requireOrder(ex.param("orderId"), ex.user);
        if (statusOf(loan) != 3) {
            throw new BackendServer.ApiError(1, "该订单无需购买加急卡");
        }
        return money(urgentPrice(loan));
    }

    /** ReturnOrderBean rows: the user's lent and unpaid orders */
    private Object repayList(BackendServer.Exchange ex) {
        long now = System.currentTimeMillis();
        List<Object> rows = new ArrayList<>();
        for (Loan loan : loansOfUser(ex.user.mobile)) {
            int status = statusOf(loan, now);
            if (status != 4 && status != 5) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", loan.orderId);
            row.put("repayTime", due(loan));
            row.put("desc", status == 5 ? "已逾期" + overdueDays(loan, now) + "天" : "待还款");
            row.put("totalRepayment", money(total(loan, now)));
            row.put("capital", money(loan.amount));
            row.put("interest", money(interest(loan)));
            row.put("fees", money(fees(loan, now)));
            rows.add(row);
        }
        return rows;
    }

    private Object payMember(BackendServer.Exchange ex) {
        if (ex.user.member) {
            throw new BackendServer.ApiError(1, "您已是会员");
        }
        return paymentPage(newPayment(PAY_MEMBER, ex.user.mobile, 0, new BigDecimal(MEMBER_FEE)), MEMBER_REMARK);
    }

    private Object payUrgent(BackendServer.Exchange ex) {
        Loan loan = requireOrder(ex.param("orderId"), ex.user);
        if (statusOf(loan) != 3) {
            throw new BackendServer.ApiError(1, "该订单无需购买加急卡");
        }
        return paymentPage(newPayment(PAY_URGENT, ex.user.mobile, loan.orderId, urgentPrice(loan)),
                "加急卡（订单" + loan.orderId + "）");
    }

    private Object payRepay(BackendServer.Exchange ex) {
        Loan loan = requireOrder(ex.param("orderId"), ex.user);
        int status = statusOf(loan);
        if (status != 4 && status != 5) {
            throw new BackendServer.ApiError(1, "该订单无需还款");
        }
        return paymentPage(newPayment(PAY_REPAY, ex.user.mobile, loan.orderId, total(loan, System.currentTimeMillis())),
                "还款（订单" + loan.orderId + "）");
    }

    /** the gateway's status page of a payment: unpaid until a test marks it paid */
    private Object payStatus(BackendServer.Exchange ex) {
        Payment payment = payments.get(ex.param("id"));
        if (payment == null) {
            return new BackendServer.Page(html("支付", "<p>支付单不存在</p>"));
        }
        return new BackendServer.Page(html("支付", "<p>支付单号：" + payment.id + "</p>"
                + "<p>金额：" + money(payment.amount) + "元</p>"
                + "<p>状态：" + (payment.paid ? "已支付" : "未支付") + "</p>"
                + "<p><a href=\"borrow:payment.success\">返回</a></p>"));
    }

    /** the Alipay repayment page that ReturnAlipayInfoActivity loads */
    private Object alipayPage() {
        return new BackendServer.Page(html("支付宝还款", "<h3>支付宝还款方式</h3>"
                + "<p>收款账户：" + ALIPAY_ACCOUNT + "</p>"
                + "<p>1. 复制上方账户，打开支付宝转账到该账户；</p>"
                + "<p>2. 转账备注中填写您的注册手机号和订单号；</p>"
                + "<p>3. 到账后订单状态更新为已还款。</p>"));
    }

    // ---- state helpers ----

    private Payment newPayment(String kind, String mobile, int orderId, BigDecimal amount) {
        Payment payment = new Payment("P" + nextPaymentId++, kind, mobile, orderId, amount);
        payments.put(payment.id, payment);
        return payment;
    }

    /**
     * The payment page handed to the web screen as HTML data: it shows the order unpaid, links its
     * status page, and has the link borrow:payment.success that the user follows after paying.
     * The status page is reached by a form post.
     */
    private String paymentPage(Payment payment, String subject) {
        return html("支付", "<h3>" + subject + "</h3>"
                + "<p>支付单号：" + payment.id + "</p>"
                + "<p>金额：" + money(payment.amount) + "元</p>"
                + "<p>状态：" + (payment.paid ? "已支付" : "未支付") + "</p>"
                + "<form method=\"post\" action=\"" + server.baseUrl() + "/pay/status\">"
                + "<input type=\"hidden\" name=\"id\" value=\"" + payment.id + "\"/>"
                + "<input type=\"submit\" value=\"查询支付结果\"/></form>"
                + "<p><a href=\"borrow:payment.success\">支付完成，返回</a></p>");
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private Loan requireOrder(String orderId, BackendServer.User user) {
        int id;
        try {
            id = Integer.parseInt(orderId);
        } catch (RuntimeException e) {
            throw new BackendServer.ApiError(1, "订单不存在");
        }
        return requireOrder(id, user);
    }

    /** the loan of an order id (of the user, when one is given) */
    private Loan requireOrder(int orderId, BackendServer.User user) {
        for (Loan loan : loans) {
            if (loan.orderId != 0 && loan.orderId == orderId && (user == null || loan.mobile.equals(user.mobile))) {
                return loan;
            }
        }
        throw new BackendServer.ApiError(1, "订单不存在");
    }

    private int statusOf(Loan loan) {
        return statusOf(loan, System.currentTimeMillis());
    }

    private int statusOf(Loan loan, long now) {
        if (loan.paymentTime != 0) {
            return 6;
        }
        if (loan.loanTime != 0) {
            return now > due(loan) ? 5 : 4;
        }
        if (loan.orderId != 0) {
            return 3;
        }
        return server.user(loan.mobile).member ? 2 : 1;
    }

    private static String label(int status) {
        switch (status) {
            case 1: return "待激活";
            case 2: return "待提现";
            case 3: return "待放款";
            case 4: return "待还款";
            case 5: return "已逾期";
            case 6: return "已还款";
            default: return "";
        }
    }

    private String describ(Loan loan, int status, long now) {
        switch (status) {
            case 1: return "开通会员后即可提现";
            case 2: return "额度已激活，可立即提现";
            case 3: return "放款中，购买加急卡可立即放款";
            case 4: return "请于" + day(due(loan)) + "前还款" + money(total(loan, now)) + "元";
            case 5: return "已逾期" + overdueDays(loan, now) + "天，应还" + money(total(loan, now)) + "元";
            case 6: return "已还清" + money(loan.paymentAmount) + "元";
            default: return "";
        }
    }

    private Map<String, Object> step(int status, long time, String desc) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("status", label(status));
        step.put("time", time);
        step.put("desc", desc);
        return step;
    }

    /** BorrowOrderDetailBean of a withdrawn loan */
    private Map<String, Object> order(Loan loan, long now) {
        int status = statusOf(loan, now);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", loan.orderId);
        order.put("userId", loan.mobile);
        order.put("userQuoteId", String.valueOf(loan.quotaId));
        order.put("amount", money(loan.amount));
        order.put("loanDays", String.valueOf(loan.loanDays));
        order.put("consumptionType", loan.consumptionType);
        order.put("interest", money(interest(loan)));
        order.put("applyTime", time(loan.applyTime));
        order.put("bankCardId", cardIdOf(loan.mobile));
        order.put("lendTime", loan.loanTime == 0 ? null : day(due(loan)));
        order.put("loanTime", loan.loanTime == 0 ? null : time(loan.loanTime));
        order.put("lendAmount", money(total(loan, now)));
        order.put("overdueDay", String.valueOf(overdueDays(loan, now)));
        order.put("overdueDelayPayment", money(fees(loan, now)));
        order.put("paymentTime", loan.paymentTime == 0 ? null : time(loan.paymentTime));
        order.put("paymentAmount", loan.paymentTime == 0 ? null : money(loan.paymentAmount));
        order.put("isUrgent", loan.urgent ? "1" : "0");
        order.put("urgentId", null);
        order.put("status", String.valueOf(status));
        order.put("createTime", time(loan.withdrawTime));
        order.put("updateTime", time(loan.updateTime));
        return order;
    }

    /** the bank card the user saved in the auth center, as the screens show it: bank（cardId） */
    private String bankOf(String mobile) {
        AuthRoutes.BankInfo bank = server.auth.bankInfo(mobile);
        return bank == null ? null : bank.bank + "（" + bank.cardId + "）";
    }

    private String cardIdOf(String mobile) {
        AuthRoutes.BankInfo bank = server.auth.bankInfo(mobile);
        return bank == null ? null : bank.cardId;
    }

    private static long due(Loan loan) {
        return loan.loanTime + loan.loanDays * DAY;
    }

    private static int overdueDays(Loan loan, long now) {
        if (loan.paymentTime != 0) {
            return loan.paidOverdueDays;
        }
        if (loan.loanTime == 0 || now <= due(loan)) {
            return 0;
        }
        return (int) Math.max(1, (now - due(loan)) / DAY);
    }

    private static BigDecimal interest(Loan loan) {
        return loan.amount.multiply(DAY_RATE).multiply(BigDecimal.valueOf(loan.loanDays));
    }

    private static BigDecimal fees(Loan loan, long now) {
        return loan.amount.multiply(OVERDUE_RATE).multiply(BigDecimal.valueOf(overdueDays(loan, now)));
    }

    /** capital + interest + overdue fees (what was paid, once repaid) */
    private static BigDecimal total(Loan loan, long now) {
        if (loan.paymentTime != 0) {
            return loan.paymentAmount;
        }
        return loan.amount.add(interest(loan)).add(fees(loan, now));
    }

    private static BigDecimal urgentPrice(Loan loan) {
        return loan.amount.multiply(URGENT_RATE);
    }

    /** 2000 -> "2000", 28.000 -> "28", 2.8 -> "2.8" */
    static String money(BigDecimal value) {
        if (value == null) {
            return null;
        }
        BigDecimal v = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
    }

    private static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static String time(long ms) {
        return ms == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }
}
