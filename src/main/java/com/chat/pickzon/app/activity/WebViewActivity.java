package com.chat.pickzon.app.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.utils.AppLogger;

import java.net.URISyntaxException;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, so the teardown methods below expect onCreate to have run first.
     */
    WebView webView = null;

    /**
     * The header's back arrow calls this too, so tapping it ends the screen the same way as the
     * system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        webView.destroy();
    }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_view);
            AppLogger.e("webPagewebPage","WebViewActivity");
            MediaHelpers.setStatusBarTranslucent(false,this);
            webView = (WebView) findViewById(R.id.webview);
            getSupportActionBar().hide();
            // These settings hold for every branch below; the branches then add their own settings
            // on top.
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            ImageView btnBack=(ImageView) findViewById(R.id.back_arrow);
            TextView title=(TextView)findViewById(R.id.textView6);
            // Starts as a non-null value, so the equals call below needs no null check when the
            // extra is absent.
            String chatType="";

            if(getIntent().getStringExtra("chat_type")!=null){
                chatType=getIntent().getStringExtra("chat_type");
                AppLogger.d("Chat_Type", chatType);
            }



            // Wide viewport, overview mode and the smallest initial scale let the viewer show the
            // whole page width at first, with zoom available.
            if(chatType.equals("doc")) {
                webView.setWebViewClient(new WebPageClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.setInitialScale(1);
                String mURL = getIntent().getStringExtra("url");
                title.setText(getIntent().getStringExtra("filename"));
                // Uri.encode escapes the file URL's own "&", "?" and "/" characters, so the whole
                // address reaches the viewer as one "url" query value.
                webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(mURL));
            }
            else if(getIntent().getStringExtra("page_type")!=null){
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(new WebPageClient());
                if (getIntent().getStringExtra("page_type").equals("terms")){
                    title.setText("Terms & Conditions");
                    webView.loadUrl("https://www.social-app.example/app-terms");

                }else if(getIntent().getStringExtra("page_type").equals("refer")){
                    title.setText("Refer & Earn");
                    webView.loadUrl("https://www.social-app.example/app-refer-and-earn");

                }else if (getIntent().getStringExtra("page_type").equals("privacy")){
                    title.setText("Privacy Policy");
                    webView.loadUrl("https://www.social-app.example/app-privacy-policy");

                }
            }
            else {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                // The title comes from "pageTitle" first, then from "filename", and otherwise
                // stays as the layout sets it.
                if (getIntent().getStringExtra("pageTitle")!=null && !getIntent().getStringExtra("pageTitle").isEmpty()) {
                    title.setText(getIntent().getStringExtra("pageTitle"));
                }else if (getIntent().getStringExtra("filename")!=null && !getIntent().getStringExtra("filename").isEmpty()) {
                    title.setText(getIntent().getStringExtra("filename"));
                }
                webView.setWebViewClient(new WebPageClient());
                String mURL = getIntent().getStringExtra("url");
                webView.loadUrl(mURL);
            }




            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Set as the client in all three branches, so every link followed inside the page passes
     * through shouldOverrideUrlLoading.
     */
    public final class WebPageClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.e("webPagewebPage",url);
            super.onPageFinished(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.d("webPagewebPage ","shouldOverrideUrlLoading");
            if(url.startsWith("intent://")){
                try {
                    Context context = view.getContext();
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        view.stopLoading();

                        // The parsed intent is limited before launch. It must accept the BROWSABLE
                        // category, the explicit component and selector are cleared so only normal
                        // intent resolution picks the target, and all URI grant flags are masked
                        // out.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags()
                                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

                        PackageManager packageManager = context.getPackageManager();
                        // MATCH_DEFAULT_ONLY counts only activities that declare the DEFAULT
                        // category, which implicit startActivity calls need, so a non-null result
                        // means the launch below can resolve.
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            context.startActivity(intent);
                        } else {
                            // When no app can handle the intent, the page's "browser_fallback_url"
                            // extra is loaded in this WebView instead.
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            view.loadUrl(fallbackUrl);
                        }

                        return true;
                    }
                } catch (URISyntaxException e) {
                    //not an intent uri
                }
            }else{
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Schemes such as mailto: or tel: go to whatever app handles ACTION_VIEW. If
                    // none exists, the link is only logged, and true still stops the WebView from
                    // trying to load it.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    AppLogger.e("webPagewebPage", "No activity for " + url);
                }
                return true;
            }
            return true;
        }
    }
}
