/*
 * Screen that loads the page named by the "url" extra into a WebView and uses the "title" extra as
 * its title. start builds that intent and adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * activity, because starting an activity from elsewhere requires it. The overload that takes a
 * class lets a subclass reuse the same extras.
 */
package talvimex.sip.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import cn.solreren.hidecall.databinding.ActivityWebBinding;

import com.call.myyb.R;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    public static void start(Context context, String url, String title) {
        start(context, WebActivity.class, url, title);
    }

    public static void start(Context context, Class<? extends WebActivity> cls, String url, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public WebActivity() {
        super(R.layout.activity_web);
    }

    @Override
    protected void initView() {
        showBackButton();
        setMyTitle(getIntent().getStringExtra("title"));
        // JavaScript is enabled for the pages loaded here. The plain WebViewClient keeps link
        // navigation inside this WebView instead of passing it to a browser.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a url extra, the view stays blank.
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }
}
