/*
 * Keeps one shared registry of listeners and tells each of them, synchronously on the calling
 * thread, the result of a login or registration. doLogin and doRegister always report CODE_SUCCESS
 * and then show a toast.
 */
package com.mitanor.coolplay.main.user;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.minevex.gloable.CornApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类用于管理用户登录、注册等状态；
 */
public class UserManager {

	public static final int CODE_SUCCESS = 1;//登录成功或则注册成功
	public static final int CODE_FAILED = 0;//登录失败或则注册失败

	public enum Action{//login logout register modify info
		LOGIN,
		LOGOUT,
		THIRDPARTY_AUTH,//第三方授权（授权成功，但此时并未登录）
		THIRDPARTY_LOGIN,//第三方登录
		REGISTER,
		MODIFY_INFO;//修改了一些用户的信息（不包括头像和等级，总时间等信息）
	}
	
	public interface OnUserActionListener{
		public void onUserAction(Action action, int resultCode);//1：登录成功，0：登录失败
	}
	
	private static UserManager sGlobalInstance;
	private List<OnUserActionListener> mListeners;
	private Handler mHandler;
	private UserManager(){
		mListeners = new ArrayList<UserManager.OnUserActionListener>();
		mHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Creates the single instance on the first call. Later calls return the same object, so
	 * listeners added through it are shared by all callers.
	 */
	public static UserManager getGlobalInstance(){
		if ( sGlobalInstance == null ){
			sGlobalInstance = new UserManager();
		}
		
		return sGlobalInstance;
	}


	public void doLogin() {
           dispatchActionResult(Action.LOGIN, CODE_SUCCESS );
		Toast.makeText(CornApplication.getInstance(), "登录成功", Toast.LENGTH_SHORT).show();
	}


	public void doRegister() {
		dispatchActionResult(Action.REGISTER, CODE_SUCCESS);
		Toast.makeText(CornApplication.getInstance(), "注册成功", Toast.LENGTH_SHORT).show();
	}
	
	private void dispatchActionResult(final Action action, final int resultCode){
		// Listeners are called in the order they were added, on whatever thread called doLogin or
		// doRegister.
		for(OnUserActionListener listener:mListeners){
			listener.onUserAction(action, resultCode);
		}
	}
	
	public void addListener(OnUserActionListener listener){
		// Null listeners and ones already registered are ignored, so each listener is told at most
		// once per dispatch.
		if ( listener != null && !mListeners.contains(listener)){
			mListeners.add(listener);
		}
	}
	
	public void removeListener(OnUserActionListener listener){
		if ( listener != null ){
			mListeners.remove(listener);
		}
	}
	
}
