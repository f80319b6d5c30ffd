/*
 * Collects a six-digit payment password from an on-screen number pad and hands it to an
 * InputPwdCallback. Digit keys append to the password string, the delete key removes its last
 * character, and updateInputPwd mirrors the length as filled or empty boxes. Reaching six digits
 * dismisses the dialog, then calls the callback once with the full string.
 */
package com.zalvolin.cdh.qianbeile.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.widget.dialog.CommonDialog;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.user.ResetPwdActivity;

public class PayPwdWindow extends CommonDialog implements View.OnClickListener {

    /**
     * inputPwd holds the six display boxes, and inputKey holds the ten digit keys, indexed by the
     * digit each one enters.
     */
    private TextView[] inputPwd, inputKey;
    /**
     * Never longer than six characters: appends stop at six, and the sixth digit completes entry.
     */
    private String password = "";
    private InputPwdCallback callback;

    public PayPwdWindow(Context context,InputPwdCallback callback) {
        super(context, R.layout.window_pay_pwd, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.callback = callback;
    }

    @Override
    public void initDlgView() {

        inputPwd = new TextView[6];

        inputPwd[0] = getView(R.id.tvInputPwd1);
        inputPwd[1] = getView(R.id.tvInputPwd2);
        inputPwd[2] = getView(R.id.tvInputPwd3);
        inputPwd[3] = getView(R.id.tvInputPwd4);
        inputPwd[4] = getView(R.id.tvInputPwd5);
        inputPwd[5] = getView(R.id.tvInputPwd6);

        inputKey = new TextView[10];

        inputKey[0] = getView(R.id.tvKeyNum0);
        inputKey[1] = getView(R.id.tvKeyNum1);
        inputKey[2] = getView(R.id.tvKeyNum2);
        inputKey[3] = getView(R.id.tvKeyNum3);
        inputKey[4] = getView(R.id.tvKeyNum4);
        inputKey[5] = getView(R.id.tvKeyNum5);
        inputKey[6] = getView(R.id.tvKeyNum6);
        inputKey[7] = getView(R.id.tvKeyNum7);
        inputKey[8] = getView(R.id.tvKeyNum8);
        inputKey[9] = getView(R.id.tvKeyNum9);

        // Each listener carries its digit as a one-character string, so key 7 appends "7".
        for (int i = 0; i < 10; i++) {
            inputKey[i].setOnClickListener(new OnKeyNumClickListener(""+i));
        }

        getView(R.id.ivDlgClose).setOnClickListener(this);
        getView(R.id.tvKeyDel).setOnClickListener(this);
        getView(R.id.tvFindPwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvFindPwd:
                // Opens the reset screen with type 2 and leaves this dialog open.
                Intent it = new Intent(context, ResetPwdActivity.class);
                it.putExtra("type",2);
                context.startActivity(it);
                break;
            case R.id.ivDlgClose:
                dismiss();
                break;
            case R.id.tvKeyDel:
                // Delete on an empty password does nothing; otherwise "123" becomes "12" and the
                // third box is cleared.
                if(password.length() > 0){
                    password = password.substring(0,password.length()-1);
                    updateInputPwd();
                }
                break;
        }
    }

    private class OnKeyNumClickListener implements View.OnClickListener {

        private String c;

        public OnKeyNumClickListener(String c) {
            this.c = c;
        }

        @Override
        public void onClick(View v) {
            // The guard keeps out a seventh digit, and the second check fires only when this key
            // made the length six.
            if(password.length() < 6){
                password += c;
                updateInputPwd();
            }
            if(password.length() >= 6){
                // The dismiss comes before the callback, and with a null callback the finished
                // password is simply dropped.
                dismiss();
                if(callback != null){
                    callback.onInputCompleted(password);
                }
            }
        }
    }

    /**
     * Two passes share one index: the first puts a dot in each box up to the length, and the
     * second blanks the rest, so length 2 gives boxes 0-1 dotted and 2-5 empty.
     */
    public void updateInputPwd(){

        int i = 0;
        for (; i < password.length(); i++) {
            inputPwd[i].setText(R.string.dot_black);
        }
        for (; i < 6; i++) {
            inputPwd[i].setText("");
        }
    }

    public interface InputPwdCallback{
        void onInputCompleted(String password);
    }
}
