/*
 * Shows one piece of study content in a WebView, chosen by the "cat" and "key" strings in the
 * launching Intent. onCreate reads both extras, sends the back button and the back key to
 * up-navigation, then calls loadContent and requests an ad. loadContent maps the category to a
 * page under the app's www assets and loads it by URL. For the "periodic" category it instead
 * calls getPeriodicHtml, which fills a template asset with one element's data looked up by key,
 * and loads that HTML string.
 */
package com.melrifen.khmerchemistryg12;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melrifen.khmerchemistryg12.model.Periodic;
import com.melrifen.khmerchemistryg12.viewmodel.PeriodicViewModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ContentActivity extends ActionBarActivity {
	private Context myContext;
    private WebView myWebView;
    private String key, value, cat;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // For "page" the key is used as a file name as it is; for "periodic" it must parse as an
        // integer, because getPeriodicHtml passes it through Integer.valueOf.
        key = getIntent().getStringExtra("key");
        cat = getIntent().getStringExtra("cat");

        ImageButton backImageButton = (ImageButton) findViewById(R.id.image_button_back);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        /* Start the transition */
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        // Must be set before loadContent runs, since getPeriodicHtml reaches the assets and the
        // view model through this context.
        this.myContext = getApplicationContext();
        myWebView = (WebView) findViewById(R.id.webview);
        loadContent();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("F06830FD5B318C4C8F2D4ED36E4BDD80")
                .addTestDevice("C9981285ED2286ED6B18853B2D3B5B10")
                .addTestDevice("ABCC032631DDDE22B896841A007C1EBA")
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Both the on-screen back button and the hardware back key end here, so leaving the screen
     * goes up to the declared parent activity.
     */
    public void goBack() {
        Intent intent = getSupportParentActivityIntent();
        NavUtils.navigateUpTo(this, intent);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        return super.getSupportParentActivityIntent();
    }

    public void loadContent() {
        String url = "file:///android_asset/";
        String htmlFile = "";
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // setDisplayZoomControls only exists from API 11, so older devices skip it; pinch zoom
        // stays on while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        int selected = -1;
        switch (cat) {
            case "lesson":
                selected = 0;
                break;
            case "examination":
                selected = 1;
                break;
            case "formula":
                selected = 2;
                break;
            case "formula-summary":
                selected = 3;
                break;
            case "page":
                selected = 4;
                break;
            case "periodic":
                selected = 5;
                break;

        }
        switch (selected) {
            case 0:
                htmlFile = url + "www/lessons/" + key + "/index.html";
                break;
            case 1:
                htmlFile = url + "www/examinations/" + key + "/index.html";
                break;
            case 2:
                htmlFile = url + "www/formulas/" + key + "/index.html";
                break;
            case 3:
                htmlFile = url + "www/formulasummarys/" + key + "/index.html";
                break;
            case 4:
                // Pages take the key as a full file name, so no index.html is appended.
                htmlFile = url + "www/pages/" + key;
                break;
            case 5:
                // This path is relative to the assets root because AssetManager.open reads it, not
                // the WebView.
                htmlFile = "www/pages/periodic.html";
                String htmlData = getPeriodicHtml(htmlFile);
                // The base URL lets relative links in the filled template, such as styles or
                // images, resolve against the pages folder in the assets.
                myWebView.loadDataWithBaseURL("file:///android_asset/www/pages/", htmlData, "text/html",
                        "UTF-8", "about:blank");
                return;
        }
        myWebView.loadUrl(htmlFile);
    }
    /**
     * Reads the periodic template asset into a string, looks up the element whose number is the
     * key, and replaces each placeholder comment with that element's fields. The state picks both
     * a color name and a state label; any state other than "Gas", "Solid" or "Liquid" falls to the
     * NA pair.
     */
    private String getPeriodicHtml (String htmlFile) {
        String data = "";
        PeriodicViewModel pvm = PeriodicViewModel.getInstance(myContext);
        Periodic item = pvm.getItem(Integer.valueOf(key));
        try (InputStream is = myContext.getAssets().open(htmlFile)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies one byte at a time until read returns -1; ByteArrayOutputStream.toString then
            // decodes with the platform default charset.
            int c = is.read();
            while(c != -1) {
                baos.write(c);
                c = is.read();
            }
            data = baos.toString();
        } catch (Exception ex) {
        }
        String elementColor, elementState;
        int selected = -1;
        // Matching is case sensitive, so "gas" would reach the default branch.
        switch (item.getState()) {
            case "Gas":
                selected = 0;
                break;
            case "Solid":
                selected = 1;
                break;
            case "Liquid":
                selected = 2;
        }
        switch (selected) {
            case 0:
                elementColor = "colorElementGas";
                elementState = "ឧស្ម័ន";
                break;
            case 1:
                elementColor = "colorElementSolid";
                elementState = "អង្គធាតុរឹង";
                break;
            case 2:
                elementColor = "colorElementLiquid";
                elementState = "អង្គធាតុរាវ";
                break;
            default:
                elementColor = "colorElementNA";
                elementState = "មិនមាន";
        }

        // String.replace swaps every occurrence, so a placeholder used several times in the
        // template is filled everywhere.
        data = data.replace("<!--number-->", String.valueOf(item.getNumber()));
        data = data.replace("<!--symbol-->", item.getSymbol());
        data = data.replace("<!--khmer-name-->", item.getKhmer_name());
        data = data.replace("<!--name-->", item.getName());
        data = data.replace("<!--melting-point-->", item.getMelting_point());
        data = data.replace("<!--boiling-point-->", item.getBoiling_point());
        data = data.replace("<!--atomic-radius-->", item.getAtomic_radius());
        data = data.replace("<!--atomic-weight-->", item.getAtomic_weight());
        data = data.replace("<!--electron-config-->", item.getElectron_config());
        data = data.replace("<!--state-->",elementState);
        data = data.replace("<!--element-color-->", elementColor);
        return data;
    }
}
