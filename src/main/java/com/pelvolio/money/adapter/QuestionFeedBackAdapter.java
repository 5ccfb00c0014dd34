package com.pelvolio.money.adapter;

import android.content.Context;

import com.pelvolio.R;
import com.pelvolio.money.bean.QuestionFeedBackItemBean;
import com.common.lib_adapter.supportadapter.CommonAdapter;
import com.common.lib_adapter.supportadapter.ViewHolder;

import java.util.List;

/**
 *
 * 问题反馈
 *
 */
public class QuestionFeedBackAdapter extends CommonAdapter<QuestionFeedBackItemBean> {
    public QuestionFeedBackAdapter(Context context, List<QuestionFeedBackItemBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, QuestionFeedBackItemBean item) {
        viewHolder.setText(R.id.tv_question_title, item.getQuestion());
        // "0" shows "未回复" in red. Any other value, including null, shows "已回复" in green. Both
        // branches set the color because rows are reused.
        if("0".equals(item.getQuestionStatus())){
            viewHolder.setTextColor(R.id.tv_question_status, mContext.getResources().getColor(R.color.color_red2));
            viewHolder.setText(R.id.tv_question_status, "未回复");
        }else {
            viewHolder.setText(R.id.tv_question_status, "已回复");
            viewHolder.setTextColor(R.id.tv_question_status, mContext.getResources().getColor(R.color.color_green1));
        }
    }
}
