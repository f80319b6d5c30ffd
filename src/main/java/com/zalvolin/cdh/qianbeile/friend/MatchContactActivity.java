/*
 * Screen that offers to match the phone's contacts. The back text closes it, and the match button
 * opens AddFriendTabActivity and closes this screen.
 */
package com.zalvolin.cdh.qianbeile.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvolin.cdh.projectbase.activity.BaseTopActivity;
import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.manager.ConfigManager;

public class MatchContactActivity extends BaseTopActivity {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.btnMatchContact)
    Button btnMatchContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_contact);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvBack, R.id.btnMatchContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.btnMatchContact:
                startActivity(new Intent(this, AddFriendTabActivity.class));
                finish();
                break;
        }
        // Clears the static flag after either tap. Leaving with the system back button skips this
        // handler and leaves the flag unchanged.
        ConfigManager.showMatchContact=false;
    }
}
