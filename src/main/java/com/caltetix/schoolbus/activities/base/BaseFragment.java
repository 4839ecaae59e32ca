/*
 * Fragment version of the base screen, with the same progress dialog and BaseListener failure
 * handling, using the host activity as its context. It adds showProgressAlways, which the user
 * cannot cancel. The dialog handlers return early when the fragment is detached. The progress
 * helpers need an attached fragment, except hideProgress, which checks for that.
 */
package com.caltetix.schoolbus.activities.base;

import okhttp3.ResponseBody;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.MainActivity;
import com.caltetix.schoolbus.util.Constants;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment implements BaseListener {

    /**
     * Uses BaseActivity's simple name, so log lines from fragments and activities share one tag.
     */
    private String TAG=BaseActivity.class.getSimpleName();

    private ProgressDialog progressDialog;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setUpProgress();
    }

    private void setUpProgress()
    {
        // Built during onCreate with the host activity, so the fragment must be attached by then.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.please_wait));

    }

    protected void showProgress(){
        // getActivity() is used without a null check here, so call this only while the fragment is
        // attached.
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (progressDialog != null) {
                // Cancelability is set on every show because the same dialog serves both
                // showProgress and showProgressAlways.
                progressDialog.setCancelable(true);
                progressDialog.show();
            }
        }
    }
    protected void showProgressAlways(){
        if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
            if (progressDialog != null) {
                // Not cancelable, so back presses and outside taps cannot dismiss it; only
                // hideProgress can.
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }
    }
    protected void hideProgress(){
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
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
            // The body is parsed only while attached. Unlike the activity version there is no null
            // check on error, so a non-null body is expected. Key precedence and the
            // non_field_errors joining match BaseActivity.
            if(getActivity()!=null){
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


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle(getResources().getString(R.string.sorry));
                builder.setMessage(errorString);
                builder.setPositiveButton(getResources().getString(R.string.ok), null);
                AlertDialog dialog = builder.create();
                // The activity is checked again before showing the dialog.
                if(getActivity()!=null&&!getActivity().isFinishing())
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
        // When the fragment is detached, only the progress dialog is hidden and no toast is shown.
        if(getActivity()==null)
            return;
        if(error==null)
        {
            Toast.makeText(getActivity(),getString(R.string.internet_connection_error), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(),error, Toast.LENGTH_SHORT).show();

        }



    }

    @Override
    public void onServerError() {
        hideProgress();
        if(getActivity()==null)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(getResources().getString(R.string.error));
        builder.setMessage(getResources().getString(R.string.server_error));
        builder.setPositiveButton(getResources().getString(R.string.ok), null);
        AlertDialog dialog = builder.create();
        if(getActivity()!=null&&!getActivity().isFinishing())
            dialog.show();
    }

    @Override
    public void onUnAuthorizedError() {
        // The host is cast to AppCompatActivity for the shared logout routine.
        new MainActivity().logOutFromMySession((AppCompatActivity) getActivity());
    }
}
