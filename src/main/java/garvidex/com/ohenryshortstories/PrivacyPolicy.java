/*
 * Shows the bundled privacy-policy HTML in a WebView with agree and disagree buttons. onCreate
 * binds the views first and then checks how the screen was opened. With an "isViewOnly" extra, the
 * button bar is hidden. Otherwise a stored "isAgree" of true forwards straight to StoryContainer,
 * and agreeing stores that flag so later launches skip this screen.
 */
package garvidex.com.ohenryshortstories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

public class PrivacyPolicy extends AppCompatActivity {
	WebView webview1;
	Button btnagree, btndisagree;
	private Context ctx = this;
	LinearLayout lin1;
	DataStorage storage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		// Must run before the check, which uses lin1 and storage.
		allocatememory();
		isUserAgreeWithPolicy();
		ShowWebPage();
		SetEvents();
	}//end onCreate

	private void isUserAgreeWithPolicy() {
		// Only the presence of the key matters here, not its value.
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("isViewOnly")) {
			lin1.setVisibility(View.GONE);
		} else {
			// A missing key reads as Boolean false, so "false" parses to false and the policy is
			// shown.
			boolean isAgree = Boolean.parseBoolean(storage.read("isAgree", DataStorage.BOOLEAN).toString());
			if (isAgree) {
				Intent i = new Intent(ctx, StoryContainer.class);
				startActivity(i);
				finish();
			}//end if
		}//end if
	}//end isUserAgreeWithPolicy

	private void SetEvents() {
		btnagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				storage.write("isAgree", true);
				Intent i = new Intent(ctx, StoryContainer.class);
				startActivity(i);
				PrivacyPolicy.this.finish();
			}//end onClick
		});
		btndisagree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends the whole app process, not just this activity.
				System.exit(1);
			}//end onClick
		});
	}//end SetEvents

	private void ShowWebPage() {
		// The android_res URL loads res/raw/privacypolicy.html from the app's own resources.
		webview1.loadUrl("file:///android_res/raw/privacypolicy.html");
		webview1.getSettings().setJavaScriptEnabled(true); // enable javascript
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});
	}//end ShowWebPage

	private void allocatememory() {
		webview1 = findViewById(R.id.webview1);
		btnagree = findViewById(R.id.btnagree);
		btndisagree = findViewById(R.id.btndisagree);
		lin1 = findViewById(R.id.lin1);
		storage = new DataStorage(ctx);
	}//end allocatememory
}//end PrivacyPolicy
