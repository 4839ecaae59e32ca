/*
 * Base screen that applies the saved app language, creates a shared progress dialog and pads
 * content clear of the system bars. It also implements BaseListener, turning API failures into
 * user feedback. Each failure callback first hides the progress dialog, then shows a dialog or
 * toast, or logs the user out. Subclasses call showProgress before a request, and the callback
 * that reports the failure dismisses it.
 */
package com.caltetix.schoolbus.activities.base;

import okhttp3.ResponseBody;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.util.ui.ContextWrapper;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements BaseListener {

    private String TAG=BaseActivity.class.getSimpleName();

    private ProgressDialog progressDialog;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before onCreate, makes resources load in the chosen language from the
        // first lookup.
        super.attachBaseContext(ContextWrapper.wrap(newBase, Utilities.getLang()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utilities.changeLang(BaseActivity.this, Utilities.getLang());

        setUpProgress();
        // Padding goes on the content root, so a layout a subclass sets later sits between the
        // status and navigation bars.
        setUpEdgeToEdge();
    }
    private void setUpEdgeToEdge() {
        Window window = getWindow();
        // With this false the window draws behind the system bars, which is why the insets
        // listener below must add padding.
        WindowCompat.setDecorFitsSystemWindows(window, false); // false = drawing behind system bars

        // get root view 
        View rootView = findViewById(android.R.id.content);

        // If the content view is missing, no padding is applied and content can sit under the
        // bars.
        if (rootView != null) {
            // Example: a 24px status bar and a 48px navigation bar give top padding 24 and bottom
            // padding 48, while left and right padding keep their existing values.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> {
                // get system bars
                Insets systemBarsInsets =
                        insets.getInsets(
                                WindowInsetsCompat.Type.systemBars()
                        );

                // apply padding to prevent content from being hidden behind system bars
                view.setPadding(
                        view.getPaddingLeft(),
                        systemBarsInsets.top,  // top padding for status bar
                        view.getPaddingRight(),
                        systemBarsInsets.bottom   // bottom padding for navigation bar
                );

                // The insets are passed on unconsumed, so child views can still react to them.
                return insets;
            });
        }
    }

    private void setUpProgress()
    {
        // Created once per activity; showProgress and hideProgress reuse this same instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));

    }

    protected void showProgress(){
        // Showing a dialog on a destroyed or finishing window is skipped.
        if (!isDestroyed() && !isFinishing()) {
            if (progressDialog != null) {
                progressDialog.show();
            }
        }
    }
    protected void hideProgress(){
        if (!isDestroyed() && !isFinishing()) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onBusinessError(ResponseBody error) {
        hideProgress();
        try {
            if(error!=null)
            {
                // The body is read here only once.
                JSONObject obj=new JSONObject(error.string());
                Log.e(TAG,"error_body: "+obj.toString());
                String errorString="";
                if(obj.has(Constants.KEY_MESSAGE))
                {
                    errorString=obj.getString(Constants.KEY_MESSAGE);
                }else if(obj.has(Constants.KEY_ERROR)){
                    errorString=obj.getString(Constants.KEY_ERROR);
                }else if(obj.has(Constants.KEY_NON_FIELD_ERRORS))
                {
                    JSONArray errors=obj.getJSONArray("non_field_errors");
                    for(int i=0;i<errors.length();i++)
                    {
                        errorString+=errors.get(i).toString()+"\n";
                    }

                }

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle(getResources().getString(R.string.sorry));
                builder.setMessage(errorString);
                builder.setPositiveButton(getResources().getString(R.string.ok), null);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                if(!isFinishing())
                    dialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onServerError();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionFailed(String error) {
        hideProgress();
        if(error==null)
        {
            Toast.makeText(BaseActivity.this,getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();

        }else{
            Toast.makeText(BaseActivity.this,error, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onServerError() {
        hideProgress();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.error));
        builder.setMessage(getResources().getString(R.string.server_error));
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        if(!isFinishing())
        dialog.show();
    }

    @Override
    public void onUnAuthorizedError() {
        // Logout is handled by MainActivity.logOutFromMySession, with this activity passed as the
        // context.
        new MainActivity().logOutFromMySession(BaseActivity.this);
    }
}
