/*
 * Abstract base for API request callbacks that can show a loading dialog, close it when the
 * request finishes, and parse the reply on the UI thread for onApiRequestCallback and
 * onApiRequestJsonCallback. On a network failure, only request types 107 and 108 go on to an
 * optional debug tip and a reconnect dialog. The dialog's buttons call this same object's
 * ApiNetworkErrCallback methods. Only the three-argument constructor creates the dialog handler.
 * Subclasses supply the request body through getDataJson.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.util.JyJsonObject;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.LoadingProgressDialog;
import com.oblelio.fusionsdk.util.PostParamesUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送新的API请求
 * 请求返回之后,会在UI线程调用onApiRequestCallback()方法处理回调结果
 */
public abstract class ApiRequestCallback implements JyRequestCallback, ApiNetworkErrCallback {

	/**
	 * Stays null with the two-argument constructor, which is why every use checks it first.
	 */
	private Handler dialogHandler = null;
	private Activity context;
	public ApiRequestCallback(Activity context, String requestURL){
		this.context = context;
		// A null URL keeps the "" default; field initializers run before the constructor body, so
		// the assignment is not overwritten.
		if(requestURL != null){
			this.requestURL = requestURL;
		}
	}


	/**
	 * 定义全局变量--请求接口URL --
	 *  作用 : 解决当 网络请求失败弹框提示时候，
	 *  显示接口URL前缀和参数 ,提示文本中先显示 调试辅助的相关调试信息
	 */
	private String requestURL = "";

	public ApiRequestCallback(Activity context,String text, String requestURL){
		this.context = context;
		if(requestURL != null){
			this.requestURL = requestURL;
		}
		initWaitingDialogHandler(context,text);
	}

	private void  initWaitingDialogHandler(final Activity context,final String text){
		// Bound to the main looper, so the dialog is shown and dismissed on the UI thread even
		// when messages come from another thread: 0 shows it, 1 dismisses it.
		dialogHandler = new Handler(context.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == 0){
					LoadingProgressDialog.getInstance().showProgressDialog(context, text);
				}
				if(msg.what == 1){
					// Dismissal is skipped once the activity is finishing.
					if(context != null && !context.isFinishing()){
						LoadingProgressDialog.getInstance().disProgressDialog();
					}
				}
			};
		};
		// The dialog only appears when the saved settings allow it, but message 1 is still sent on
		// completion.
		if(FsLocalSaveHelper.getInstance().isShowLoadingDialog()){
			if(dialogHandler != null){
				dialogHandler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public boolean onRequestCallback(final int requestType, final boolean isNetworkSucc, final String result) {
		if(dialogHandler != null){
			// Sent before parsing, so the dialog closes even if handling the reply throws.
			dialogHandler.sendEmptyMessage(1);
		}
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    try {
	                if(isNetworkSucc){
	                    Map<String, Object> resultMap = PostParamesUtil.getMapForJson(result);
	                    if(resultMap!=null){
	                        // A missing code unboxes null, and a non-Integer code fails the cast;
	                        // either is only logged by the catch below, with no callback.
	                        int code = (Integer)(resultMap.get("code"));
	                        String message = (String)(resultMap.get("msg"));
	                        onApiRequestCallback(code, message, resultMap);
	                        
	                        // The raw text is parsed again for the JSON callback; a failure here
	                        // happens after onApiRequestCallback has already run.
	                        JSONObject json = new JSONObject(result);
	                        onApiRequestJsonCallback(code, message, json);
	                    }else{
	                        onApiRequestCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
	                        onApiRequestJsonCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
	                    }
	                }else{

	                    JyLog.e("jooyuu发送API请求数据失败, 网络连接出错!"+getApiErrorTip(requestType, result) );

	                    // 只有请求类型 107、108 才提示并执行网络错误回调
	                    if(requestType != 107 && requestType != 108){
	                    	// Leaves only the posted task, so other request types just get the log
	                    	// line.
	                    	return ;
	                    }

						/**
						 * 解决当 网络请求失败弹框提示时候，
						 * 显示接口URL前缀和参数 ,提示文本中先显示 调试辅助的相关调试信息
						 */
						if(FsLocalSaveHelper.getInstance().isShowErrTip() && context != null){
							// A null result is shown as "".
							JyUtil.showTip(context, "jooyuu发送API请求数据失败, 网络连接出错" +
									"requestType = "
									+ requestType +"\r\n"+
									requestURL+"\r\n"+"result:" + (null == result ? "" : result));
						}

	                    // Passes this object because the class itself implements
	                    // ApiNetworkErrCallback, so subclass overrides receive the button clicks.
	                    doApiNetworkErrCallback(context, ApiRequestCallback.this);	                    
	                }
			    } catch (Exception e) {
			        JyLog.e("onRequestCallback Exception:"+e.getMessage(), e);
			    }
			}
		});
		// Always returns false; the results are delivered later on the UI thread.
		return false;
	}

	/**
	 * 向服务器发送请求错误的 tip
	 * @param requestType
	 * @param result
	 * @return
	 */
	private String getApiErrorTip(int requestType, String result){
		return "API请求错误 [  requestType="+ requestType +", result="+ result +"]";
	}
	/**
	 * 执行API请求的网络错误回调
	 * @param activity
	 * @param networkErrCallback
	 */
	private void doApiNetworkErrCallback(final Activity activity
			, final ApiNetworkErrCallback networkErrCallback){
	    FsInitParams params = FsLocalSaveHelper.getInstance().getFsInitParams();
	    // Type 1 shows OK and Cancel, type 2 shows OK only, and any other value shows no dialog. A
	    // null params object throws inside the caller's try and is logged.
	    if(params.networkErrorReconnectType == 1){
	    	newNetworkConnDialog(activity, networkErrCallback)
    		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					networkErrCallback.onNetworkErrCancelCallback();
				}
			}).show();
	    }else if(params.networkErrorReconnectType == 2){
	    	newNetworkConnDialog(activity, networkErrCallback).show();
	    }
	}
	/**
	 * 创建一个网络连接失败提示对话框
	 * @param activity
	 * @param networkErrCallback
	 * @return
	 */
	private AlertDialog.Builder newNetworkConnDialog(Activity activity
			, final ApiNetworkErrCallback networkErrCallback){
		// The dialog cannot be cancelled, so it only closes through its buttons; OK calls
		// onNetworkErrOkCallback.
		return new AlertDialog.Builder(activity).setTitle("网络连接失败")
					.setMessage("请检查网络后重试")
					.setPositiveButton("确定", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							networkErrCallback.onNetworkErrOkCallback();
						}
					}).setCancelable(false);
	}
	
	/**
	 * 处理API请求回调
	 * @param code
	 * @param message
	 * @param paramsMap
	 */
	public abstract void onApiRequestCallback(int code, String message, Map<String, Object> paramsMap);
	/**
	 * 处理API请求回调
	 * @param code 返回code
	 * @param message 返回msg
	 * @param jsonObject 返回的所有数据
	 */
	public void onApiRequestJsonCallback(int code, String message, JSONObject jsonObject){
	    
	}
	
	/**
     * 获取发送JSON参数的Data...
     * @return
     * @throws JSONException
     */
    public abstract JyJsonObject getDataJson(FsInitParams initParams) throws JSONException;
    
}
