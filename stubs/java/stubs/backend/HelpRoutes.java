package stubs.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend replacement's routes for the app's help jobs: the help center's questions and
 * answers (held in memory from the server's start) and the feedback / refund form, which stores
 * the text and answers a message.
 */
public class HelpRoutes {

    /** one help-center entry */
    public static class Question {
        public final String ask;
        public final String answer;

        public Question(String ask, String answer) {
            this.ask = ask;
            this.answer = answer;
        }
    }

    /** one feedback text and who sent it (mobile, null when logged out) */
    public static class Feedback {
        public final String mobile;
        public final String content;

        Feedback(String mobile, String content) {
            this.mobile = mobile;
            this.content = content;
        }
    }

    private final BackendServer server;
    private final List<Question> questions = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();

    HelpRoutes(BackendServer server) {
        this.server = server;
        questions.add(new Question("如何申请借款？",
                "在借款页选择借款金额、借款天数和借款用途，点击申请并完成认证中心的个人信息、身份信息、收款银行卡和紧急联系人四项认证即可提交。"));
        questions.add(new Question("借款利息怎么计算？",
                "借款利息按日计算：利息 = 借款金额 × 0.001 × 借款天数。"));
        questions.add(new Question("如何还款？",
                "在还款页或借款记录中打开待还款的订单，点击“立即还款”，可选择支付宝或银行卡还款。"));
        questions.add(new Question("逾期会产生什么费用？",
                "逾期后每天按借款本金的2%收取逾期费用，请按时还款。"));
        questions.add(new Question("为什么要开通会员？",
                "开通会员后即可获得借款额度并申请提现。"));
        server.route("GET", "/api/help/questions", false, ex -> questions());
        server.route("POST", "/api/user/feedback", false, this::feedback);
    }

    /** the help center's entries, in the order the app lists them */
    public List<Question> questions() {
        synchronized (server) {
            return new ArrayList<>(questions);
        }
    }

    /** the feedback sent so far, oldest first */
    public List<Feedback> feedbacks() {
        synchronized (server) {
            return new ArrayList<>(feedbacks);
        }
    }

    private Object feedback(BackendServer.Exchange ex) {
        String content = ex.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new BackendServer.ApiError(1, "请输入账户信息");
        }
        String mobile = ex.user == null ? null : ex.user.mobile;
        feedbacks.add(new Feedback(mobile, content));
        int count = 0;
        for (Feedback feedback : feedbacks) {
            if (mobile == null ? feedback.mobile == null : mobile.equals(feedback.mobile)) {
                count++;
            }
        }
        return "提交成功，已收到您的第" + count + "条申请，我们会尽快处理";
    }
}
