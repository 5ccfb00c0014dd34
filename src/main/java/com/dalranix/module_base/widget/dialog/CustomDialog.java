/*
 * Two-button confirmation dialog built from a fixed layout with a title, a message and left and
 * right text buttons. The views are inflated and wired during construction, so the chained setters
 * can be called before show. Each button forwards its click to the single ClickListener if one is
 * set and leaves dismissing to that listener. Button colours can be given as colour resource ids
 * or as parsable colour strings.
 */
package com.dalranix.module_base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.module_base.R;

public class CustomDialog extends Dialog {

    private TextView titleText;
    private TextView contentText;
    private TextView leftText;
    private TextView rightText;

    private ClickListener mClickListener;

    protected Context context;

    public interface ClickListener {
        void left();

        void right();
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    public CustomDialog(Context context) {
        // Uses the MyDialog style as the default theme.
        this(context, R.style.MyDialog);
        this.context = context;
        initViews();
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CustomDialog initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_default, null);
        // Both dimensions wrap, so the dialog takes the size of the inflated layout's own content.
        setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        titleText = contentView.findViewById(R.id.tv_title);
        contentText = contentView.findViewById(R.id.tv_content);
        leftText = contentView.findViewById(R.id.tv_left);
        rightText = contentView.findViewById(R.id.tv_right);

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored, and nothing here dismisses the
                // dialog, so the listener must call dismiss if it should close.
                if (mClickListener != null) {
                    mClickListener.left();
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.right();
                }
            }
        });

        // Returns this so it can start a setter chain.
        return this;
    }

    public void withContentView(View view) {
        // Replaces the whole default layout while the title, content and button fields still point
        // at the old views, so the text setters no longer change what is shown.
        setContentView(view);
    }

    public CustomDialog cancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }

    /**
     * Takes a String and returns CustomDialog, so it overloads Dialog.setTitle(CharSequence) and a
     * String argument lands in the layout's title text view, not the window title.
     */
    public CustomDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public CustomDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public CustomDialog setLeftText(String leftText) {
        this.leftText.setText(leftText);
        return this;
    }

    public CustomDialog setRightText(String rightText) {
        this.rightText.setText(rightText);
        return this;
    }

    public CustomDialog setTitleCenter() {
        titleText.setGravity(Gravity.CENTER);
        return this;
    }

    public CustomDialog setContentCenter() {
        contentText.setGravity(Gravity.CENTER);
        return this;
    }

    public CustomDialog showTitle(boolean isShow) {
        if (isShow) {
            titleText.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden title takes no space and the content moves
            // up.
            titleText.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomDialog showRightText(boolean isShow) {
        if (isShow) {
            rightText.setVisibility(View.VISIBLE);
        }else {
            rightText.setVisibility(View.GONE);
        }
        return this;
    }

    public CustomDialog setleftColor(int resid) {
        // resid must name a colour resource; getColor throws Resources.NotFoundException for an
        // unknown id.
        leftText.setTextColor(context.getResources().getColor(resid));
        return this;
    }

    public CustomDialog setRightColor(int resid) {
        rightText.setTextColor(context.getResources().getColor(resid));
        return this;
    }

    public CustomDialog setleftColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB, for example #FF0000 gives
        // opaque red, and throws IllegalArgumentException for a string it cannot parse.
        leftText.setTextColor(Color.parseColor(color));
        return this;
    }

    public CustomDialog setRightColor(String color) {
        rightText.setTextColor(Color.parseColor(color));
        return this;
    }


}
