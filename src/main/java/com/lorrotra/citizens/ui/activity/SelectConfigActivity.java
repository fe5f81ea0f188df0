/*
 * Shows the three base URLs ApiConfig currently holds for editing. On save, it writes the trimmed
 * values back into ApiConfig, stores them in the settings and gives the Java URL to EasyHttp
 * before closing. Because the settings are written, the values also apply after the next start.
 */
package com.lorrotra.citizens.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;

/**
 * 调试用：选择服务器地址。Writes the settings keys ApiConfig reads its base URLs from.
 */
public class SelectConfigActivity extends BaseActivity {

    private EditText et_java;
    private EditText et_php;
    private EditText et_pay;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_config;
    }

    @Override
    protected void initView() {
        et_java = (EditText) findViewById(R.id.et_java);
        et_php = (EditText) findViewById(R.id.et_php);
        et_pay = (EditText) findViewById(R.id.et_pay);
        // Pre-filled with the values now in use, so saving untouched fields keeps them.
        et_java.setText(ApiConfig.BASE_URL_BY_JAVA);
        et_php.setText(ApiConfig.BASE_URL_BY_PHP);
        et_pay.setText(ApiConfig.BASE_PAY_URL);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so stray spaces typed around a URL do not end up in requests.
                ApiConfig.BASE_URL_BY_JAVA = et_java.getText().toString().trim();
                ApiConfig.BASE_URL_BY_PHP = et_php.getText().toString().trim();
                ApiConfig.BASE_PAY_URL = et_pay.getText().toString().trim();
                SPreferenceUtil.setValue("BASE_URL_BY_JAVA", ApiConfig.BASE_URL_BY_JAVA);
                SPreferenceUtil.setValue("BASE_URL_BY_PHP", ApiConfig.BASE_URL_BY_PHP);
                // The pay URL is stored under the ONLINE_ENVIROMENT key, so any code reading it
                // back must use that same key.
                SPreferenceUtil.setValue("ONLINE_ENVIROMENT", ApiConfig.BASE_PAY_URL);
                // EasyHttp was given the Java URL in MyApplication.onCreate, so it is set again
                // here to pick up the new value.
                EasyHttp.setBaseUrl(ApiConfig.BASE_URL_BY_JAVA);
                finish();
            }
        });
    }

    /**
     * Nothing to load; the fields are filled in initView.
     */
    @Override
    protected void loadData() {

    }
}
