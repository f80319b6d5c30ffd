/*
 * Shows a placeholder layout for a network error or empty results in place of content, and hides
 * it once loading finishes. init inflates the child layout and caches its image, tip text and
 * refresh button. setState swaps their image, text and button for the chosen state, then records
 * the code. A retry button click is forwarded to whatever OnRetryListener is set at click time.
 */
package com.zalvolin.cdh.projectbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.R;

/**
 * 描述：带有网络请求状态的LinearLayout
 *
 */

public class LoadingView extends LinearLayout {

    public static final int STATE_CODE_NET_ERROR = 2;
    public static final int STATE_CODE_EMPTY = 3;
    public static final int STATE_CODE_FINISH = 4;

    // 当前状态
    private int loadingState = STATE_CODE_FINISH;

    private Context mContext;
    private View mContainer;
    private ImageView ivState;
    private TextView tvTip;
    private Button btnRefresh;

    private OnRetryListener mOnRetryListener;

    public interface OnRetryListener {
        void OnRetry();
    }

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化父布局
     * 
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        // Inflated without a parent, then added as the single child holding the state image, tip
        // and button.
        mContainer = View.inflate(mContext, R.layout.loading_view, null);
        ivState = (ImageView) mContainer.findViewById(R.id.iv_state);
        tvTip = (TextView) mContainer.findViewById(R.id.tv_tip);
        btnRefresh = (Button) mContainer.findViewById(R.id.btn_refresh);
        addView(mContainer);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public boolean isLoading() {
        // True only when the last code passed to setState was STATE_CODE_FINISH, and also before
        // setState is ever called, since that is the starting state.
        return loadingState == STATE_CODE_FINISH;
    }

    public void setState(int stateCode) {
        switch (stateCode) {
            case STATE_CODE_NET_ERROR:
                setVisibility(VISIBLE);
                ivState.setImageResource(R.drawable.common_loading_error);
                tvTip.setText(R.string.common_loading_error);
                btnRefresh.setText(R.string.common_loading_refresh);
                btnRefresh.setVisibility(VISIBLE);
                // A new listener object is set on each error call; it reads mOnRetryListener when
                // clicked, so a listener set later still receives the retry.
                btnRefresh.setOnClickListener(new InnerOnRetryClickListener());
                break;
            case STATE_CODE_EMPTY:
                setVisibility(VISIBLE);
                ivState.setImageResource(R.drawable.common_loading_empty);
                tvTip.setText(R.string.common_loading_empty);
                btnRefresh.setVisibility(GONE);
                break;
            case STATE_CODE_FINISH:
                setVisibility(GONE);
                break;
            // Unknown codes change nothing on screen but are still stored as the current state
            // below.
            default:
                break;
        }

        // 改变当前状态
        loadingState = stateCode;
    }

    private class InnerOnRetryClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (mOnRetryListener != null) {
                mOnRetryListener.OnRetry();
            }
        }
    }
}
