/*
 * An Android screen that shows a fixed Chinese-language loan consultation service agreement. On
 * creation it inflates its layout, sets the screen title through the base activity, and finds the
 * text view. It then builds the full agreement text in memory and puts it into that view. The text
 * comes from hard-coded string literals only, with no loan data filled in.
 */
package com.pelvolio.money.view.borrow;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolio.R;
import com.dalranix.module_base.BaseActivity;

/**
 * 借款协议
 */
public class BorrowAgreementActivity extends BaseActivity {
    /**
     * Stays null until onCreate assigns it, so setAgreementContent can only run after that lookup.
     */
    private TextView tv_agreement_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the base activity is set up before the layout and title
        // calls that follow.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_agreement);

        // The title helper comes from the base class and runs before setTitle, which passes the
        // agreement's heading text.
        initTitle();
        setTitle("借款咨询服务协议");

        // This lookup must come after setContentView, since the view exists only once the layout
        // is inflated.
        tv_agreement_content = findViewById(R.id.tv_agreement_content);

        // Runs last because it dereferences tv_agreement_content, which is set just above.
        setAgreementContent();
    }

    /**
     * 设置协议内容
     */
    private void setAgreementContent() {
        // The text is rebuilt each time the screen is created, as one string made of the appended
        // clauses.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("甲方（资金借入方）：\n");
        stringBuffer.append("身份证号码：\n");
        stringBuffer.append("乙方（居间服务方）：\n");
        stringBuffer.append("鉴于：\n");
        stringBuffer.append("    甲方为具备完全民事行为能力的中华人民共和国大陆地区居民，系“速袋鼠”注册用户，具有一定资金需求。\n");
        stringBuffer.append("    乙方系互联网金融信息服务平台“速袋鼠”运营方,能够通过其平台为甲方借款事项提供信息中介服务。\n");
        stringBuffer.append("    甲方在申请使用本服务前应充分阅读、理解本协议的全部内容。甲方在本平台上的账户和密码是识别甲方身份及指令的唯一标志，所有使用甲方的账户和密码的操作即为甲方本人的操作行为，任何使用甲方的账户和密码在乙方平台上作出的指示均是不可撤销的，本平台对依照该指示进行的操作行为及其结果不承担任何责任。\n");
        stringBuffer.append("第一条：借款信息\n");
        // The amount, dates and day count are left as runs of non-breaking spaces, not values.
        // Line wrapping will not split these gaps.
        stringBuffer.append("   1.1\u00a0借款本金金额：\u00a0甲方本次借款本金总金额为人民币\u00a0\u00a0\u00a0\u00a0\u00a0元。\n");
        stringBuffer.append("   1.2\u00a0借款用途：生活消费\n");
        stringBuffer.append("   1.3\u00a0借款期限：自201\u00a0\u00a0\u00a0\u00a0年\u00a0\u00a0\u00a0\u00a0月\u00a0\u00a0\u00a0\u00a0日起至\u00a0201\u00a0\u00a0\u00a0年\u00a0\u00a0\u00a0\u00a0月\u00a0\u00a0\u00a0\u00a0日止，共计\u00a0\u00a0\u00a0\u00a0天。\n");
        stringBuffer.append("第二条\u00a0：服务费\n");
        stringBuffer.append("2.1\u00a0乙方为甲方和出借人（互联网投资理财用户）双方提供撮合、信息咨询、信用评估与管理、合同签订、促成双方交易、还款提醒、账户管理、提前还款、还款特殊情况下还款处理诉讼协助等系列相关咨询服务，甲方同意乙方可收取一定比例的服务费，包括信息服务费、咨询费、信用评审费、管理费等。\n");
        // The service fee of 188 is the only money figure written into the text; all other amounts
        // are blanks.
        stringBuffer.append("   2.2\u00a0乙方就向甲方提供本协议项下服务收取甲方服务费，金额为人民币188\u00a0元。\n");
        stringBuffer.append("   2.3\u00a0乙方应当收取的服务费金额自甲方收取借款金额时先行扣除。甲方在此不可撤销地授权乙方执行上述扣除操作，甲方对于服务费收取标准及支付方式事先知悉并认可。\n");
        stringBuffer.append("第三条：还款方式\n");
        stringBuffer.append("3.1\u00a0甲方还款采取到期一次性还本付息方式；\n");
        stringBuffer.append("3.2\u00a0甲方应当于\u00a0201\u00a0\u00a0\u00a0年\u00a0\u00a0\u00a0月\u00a0\u00a0\u00a0日前共计偿还\u00a0借款本息人民币\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0元\u00a0。\n");
        stringBuffer.append("3.3\u00a0甲方还款由乙方通过合作的第三方支付机构采取银行卡代扣或其他乙方指定的还款方式。\n");
        stringBuffer.append("3.4\u00a0若甲方的还款金额不足时，清偿顺序为：若逾期两期以上，应首先清偿时间在前的借款债务，然后再清偿时间在后的借款债务；同一期借款债务的清偿顺序依次为：各种费用（不足的，按比例清偿），违约金，逾期利息，利息，本金。\n");
        stringBuffer.append("第四条：甲方的陈述与保证\n");
        stringBuffer.append("4.1\u00a0甲方保证并承诺借款真实、合法，并按照约定用途使用借贷资金，不会用于出借等其他目的，也不会将所借款项用于任何非法用途。\n");
        stringBuffer.append("4.2\u00a0甲方保证提供真实、准确、完整的个人信息及融资信息，其提供的其他资料也均为真实、完整、有效，并且甲方进一步保证其不会提供任何虚假信息或隐瞒重要事实。\n");
        stringBuffer.append("4.3\u00a0甲方承诺不会将本协议项下的债务以任何形式转让给任何其他方，如转让亦不对乙方及出借人发生任何法律上的效力。\n");
        stringBuffer.append("4.4\u00a0甲方知悉，本合同项下的债权可以进行全部、部分转让，且债权转让的次数不受限制。甲方签署本合同即视为对后续所有债权转让的同意和确认。\n");
        stringBuffer.append("第五条\u00a0\u00a0\u00a0授权及声明\n");
        stringBuffer.append("5.1\u00a0甲方在此不可撤销地授乙方向依法设立的征信机构查询甲方的个人信息及个人信用记录。\n");
        stringBuffer.append("5.2\u00a0甲方在此不可撤销地授权乙方向依法设立的征信机构提供甲方接受乙方服务所对应的个人信息、借贷信息及后续还款记录等信息。\u00a0\u00a0\n");
        stringBuffer.append("5.3\u00a0甲方在此不可撤销地授权乙方向依法设立的征信机构提供甲方可能产生的不良信用信息。\n");
        stringBuffer.append("第六条：违约责任\n");
        stringBuffer.append("甲方承诺按时足额履行还款义务，如甲方逾期还款，将承担包含但不限于下列违约责任：\n");
        stringBuffer.append("（1）甲方的不良信用信息记录将被上传至经中国人民银行批准并依法设立的各类型征信数据机构；\n");
        // The daily penalty here is text only and nothing computes it. For example, a principal of
        // 1000 would read as 20 per overdue day under this clause.
        stringBuffer.append("（2）甲方应当于还款逾期之日起\u00a0每日按照借款本金金额的2%承担逾期违约金直至全部款项偿还完毕之日。\n");
        stringBuffer.append("第七条\u00a0\u00a0\u00a0关于电子合同及协议效力\n");
        stringBuffer.append("7.1\u00a0本合同采用电子文本形式制成，自生成之日起成立，乙方实际收到借款金额之日生效，甲方认可合同签署方式具有法律层面的强制约束力。\n");
        stringBuffer.append("7.2\u00a0甲方应当妥善保管自己的账号、密码等账户信息，不得以账户信息被盗用或其他理由否认已订立的合同的效力或不履行相关义务。\n");
        stringBuffer.append("第八条\u00a0\u00a0\u00a0通知\n");
        stringBuffer.append("8.1\u00a0本合同任何一方因履行本合同做出的通知和/或文件均应以书面形式做出，通过专人送达、挂号邮递、特快专递、短信及邮件等方式传送。\n");
        stringBuffer.append("8.2\u00a0通知在下列日期视为送达：\n");
        stringBuffer.append("（1）专人递送的通知，在专人递送之交付对方日为有效送达；\n");
        stringBuffer.append("（2）以挂号信（付清邮资）发出的通知，在寄出（以邮戳为凭）后的三个工作日内为有效送达；\n");
        stringBuffer.append("（3）以特快专递（付清邮资）发出的通知，在寄出（以邮戳为凭）后的三个工作日内为有效送达；\n");
        stringBuffer.append("（4）以短信方式（发出的通知，短信成功发出即为有效送达；\n");
        stringBuffer.append("（5）以邮件方式发出的通知，邮件发送成功时即为有效送达。\n");
        stringBuffer.append("8.3\u00a0本合同存续期间甲方本人姓名、身份证号码、手机号码、银行账户等信息如发生变更，应当在相关信息发生变更之日起三日内将更新后的信息提供给乙方。因甲方未能及时提供上述变更信息而带来的损失或额外费用应由甲方承担。\n");
        stringBuffer.append("第九条\u00a0\u00a0\u00a0适用法律及争议解决\n");
        stringBuffer.append("9.1\u00a0本合同的签订、履行、终止、解释均适用中华人民共和国法律。\n");
        stringBuffer.append("9.2\u00a0因履行本合同所产生的争议双方应当通过友好协商解决；如协商不成，则本合同任意一方均可将争议提交至乙方住所地有管辖权的人民法院。\n");
        // Every appended part ends in a newline, so each clause and heading shows on its own line
        // in the view.
        tv_agreement_content.setText(stringBuffer.toString());
    }
}
