package com.zalvolin.cdh.qianbeile.wallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.zalvolin.cdh.qianbeile.R;
import com.zalvolin.cdh.qianbeile.wallet.fragment.WalletFragment;

/**
 * 描述：钱包
 */

public class WalletActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is drawn translucent so the layout can extend beneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_wallet);

        // All wallet content is in WalletFragment, placed in the fragment_wallet container; after a
        // recreation the system has put it back already.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_wallet, new WalletFragment()).commit();
        }
    }
}
