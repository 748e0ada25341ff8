/*
 * Hosts the Cocos2d-x game: forwards the lifecycle callbacks to SDKWrapper, initialises the
 * platform and ad singletons, and exposes static jsCall_ entry points for script. Each entry point
 * wraps its work in a Handler_interface and posts it through the static mHandler, which runs it on
 * the UI thread with this activity, so init_sdk must have run before any of them is called.
 * auto_ad runs a background timer thread that shows interstitials with a native-interstitial
 * fallback, configured by jsCall_switch_on. callJs goes the other way, evaluating script on the GL
 * thread.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.game.shenlanprivacy.PrivacyPolicyActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Auto-ad settings written by jsCall_switch_on; while max_number is still -1, auto_ad shows
     * nothing.
     */
    private static int interval_time=-1;
    private static int max_number=-1;
    private static int delay_time=-1;
    private static boolean auto_close;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An instance launched into an existing task skips SDK setup; onDestroy applies the same
		// check so only the root instance tears SDKWrapper down.
		if (!this.isTaskRoot()) {
			return;
		}

		// DO OTHER INITIALIZATION BELOW
		SDKWrapper.getInstance().init(this);
		
		init_sdk();
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKWrapper.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKWrapper.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!this.isTaskRoot()) {
			return;
		}
		SDKWrapper.getInstance().onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKWrapper.getInstance().onNewIntent(intent);
	}
	
	@Override
	protected void onRestart() {
	    super.onRestart();
	    SDKWrapper.getInstance().onRestart();
	}	
	
	@Override
	protected void onStop() {
	    super.onStop();
	    SDKWrapper.getInstance().onStop();
	}
	
	@Override
	public void onBackPressed() {
		SDKWrapper.getInstance().onBackPressed();
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SDKWrapper.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		SDKWrapper.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		SDKWrapper.getInstance().onStart();
		super.onStart();
	}

public void init_sdk(){
    // The handler must exist before any jsCall_ message is posted; new Handler() binds to the
    // looper of the current thread, which is the UI thread during onCreate.
    init_handler();
    Platform.onInit(this);
    Ad_RewardVideo.get_interface().init_ad(this);
    Ad_interst.get_interface().init_ad(this);
    Ad_banner.get_interface().init_ad(this);
    Ad_Native_Interst.get_interface().init_ad(this);
    Ad_Native_Banner.get_interface().init_ad(this);
    Ad_Native_icon.get_interface().init_ad(this);
} 
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both press and release so the default back handling never
        // runs; only the release calls Platform.onExit.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            if(event.getAction() == KeyEvent.ACTION_UP){  // BACK键抬起时
                Platform.onExit(this);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    //自动放广告 
    int _count_ad_num;
    int _time_ad;
    /**
     * Each call starts a new thread. Example without auto_close, delay 3, interval 10, max 2: it
     * waits 3 s, shows an ad, waits 10 s, shows a second, then ends with _count_ad_num at 0. With
     * max_number still -1 the loop body never runs.
     */
    public void auto_ad(){
        _count_ad_num = max_number;
        _time_ad = delay_time;
         new  Thread ()
        {
            @Override
             public void  run ()
            {
                while (_count_ad_num > 0 )
                {  
                    while (_time_ad > 0 )
                    {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        _time_ad --;
                        Log.v("qrj", "_time_ad ====== "+_time_ad);
                    }
                    // Interstitial first, with the native interstitial as its failure fallback;
                    // with no interstitial id the order is reversed. Ad_interst.show_ad posts its
                    // SDK work to the UI thread itself.
                    if(Ad_interst.get_interface().get_ad_id() != null){
                        Ad_interst.get_interface().set_fail_event(new Runnable(){
                                public void run(){
                                    Ad_Native_Interst.get_interface().show_ad(AppActivity.this);
                                }
                            });
                        Ad_interst.get_interface().show_ad(AppActivity.this);
                    }else if(Ad_Native_Interst.get_interface().get_ad_id() != null){
                        Ad_Native_Interst.get_interface().set_fail_event(new Runnable(){
                            public void run(){
                                Ad_interst.get_interface().show_ad(AppActivity.this);
                            }
                        }); 
                        Ad_Native_Interst.get_interface().show_ad(AppActivity.this);
                    }
                    
                    // With auto_close the pre-decrement sleeps interval_time minus 1 seconds, then
                    // the next pass's wait adds interval_time more: interval 5 gives 4 + 5 = 9 s
                    // between ads. _count_ad_num is not decremented in this branch, so the loop
                    // keeps repeating.
                    if(auto_close){
                        _time_ad = interval_time;
                        while (--_time_ad > 0 )
                        {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        _time_ad = interval_time;   
                    }else{
                        _time_ad = interval_time;
                        _count_ad_num--;
                    }
                    Log.v("qrj", "_count_ad_num ====== "+_count_ad_num);
                }
            }
        }.start();
}
  
    private static Handler mHandler;
	@SuppressLint("HandlerLeak")
	public void init_handler(){
		// mHandler is static while handleMessage uses AppActivity.this, so every message acts on
		// the activity that last called init_handler.
		mHandler = new Handler(){
	        @SuppressLint("HandlerLeak")
	        @Override
	        public void handleMessage(Message msg) {
	        	// Messages whose obj is not a Handler_interface are ignored.
	        	if(msg.obj instanceof Handler_interface){
	        		((Handler_interface)msg.obj).run(AppActivity.this);
	        	}
	        }
     };
	}
	/**
	 * Static entry points called from script. Each wraps its work in a Handler_interface and sends it
	 * to the UI thread.
	 */
	public static void jsCall_moreGame(){
		Log.v("qrj", "jsCall_moreGame");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
			   		Platform.moreGame(ac);
					}
				};
		mHandler.sendMessage(msg);
	}
    public static void jsCall_close_yindao(){
		Log.v("qrj", "jsCall_close_yindao");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Platform.onExit(ac);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_begin_banner(){
		Log.v("qrj", "jsCall_begin_banner");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Ad_banner.get_interface().show_ad(ac);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_end_banner(){
		Log.v("qrj", "jsCall_end_banner");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Ad_banner.get_interface().close_ad(ac);
				 }
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_begin_chapin(){
		Log.v("qrj", "jsCall_begin_chapin");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Ad_interst.get_interface().show_ad(ac);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_begin_video(){
		Log.v("qrj", "jsCall_begin_video");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Ad_RewardVideo.get_interface().show_ad(ac);
					}
				};
		mHandler.sendMessage(msg);
    }    
    public static void jsCall_vibrate_long(){
		Log.v("qrj", "jsCall_vibrate_long");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				// Vibrates for 1000 ms; the short variant below uses 200 ms.
				public void run(AppActivity ac) {
					((Vibrator)ac.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1000);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_vibrate_short(){
		Log.v("qrj", "jsCall_vibrate_short");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					((Vibrator)ac.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_show_ysxy(){
		Log.v("qrj", "jsCall_show_ysxy");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					ac.startActivity(new Intent(ac, PrivacyPolicyActivity.class));
					}
				};
		mHandler.sendMessage(msg);
    }
    
    public static void jsCall_show_native_interst(){
		Log.v("qrj", "jsCall_show_native_interst");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity appActivity) {
					// Native interstitial first; if it fails, its one-shot fail handler tries the
					// regular interstitial.
					Ad_Native_Interst.get_interface().set_fail_event(new Runnable(){
		                    public void run(){
		                    	Ad_interst.get_interface().show_ad(appActivity);
		                    }
		                });
		                Ad_Native_Interst.get_interface().show_ad(appActivity);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_show_native_banner(){
		Log.v("qrj", "jsCall_show_native_banner");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity appActivity) {
					// Native banner first; on failure the regular Ad_banner is tried.
					Ad_Native_Banner.get_interface().set_fail_event(new Runnable(){
		                    public void run(){
		                    	Ad_banner.get_interface().show_ad(appActivity);
		                    }
		                });
		                Ad_Native_Banner.get_interface().show_ad(appActivity);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_close_native_banner(){
		Log.v("qrj", "jsCall_close_native_banner");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					// Both banners are closed because jsCall_show_native_banner may have fallen
					// back to Ad_banner.
					Ad_Native_Banner.get_interface().close_ad(ac);
					Ad_banner.get_interface().close_ad(ac);
					}
				};
		mHandler.sendMessage(msg);
    }
    
    public static void jsCall_show_native_icon(){
		Log.v("qrj", "jsCall_show_native_icon");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Ad_Native_icon.get_interface().show_ad(ac);
					}
				};
		mHandler.sendMessage(msg);
    }
    public static void jsCall_close_native_icon(){
		Log.v("qrj", "jsCall_close_native_icon");
		Message msg = new Message();
		msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
					Ad_Native_icon.get_interface().close_ad(ac);
					}
				};
		mHandler.sendMessage(msg);
    }
    
    public static void jsCall_show_my_ad(final String str){
    	Log.v("qrj", "jsCall_show_my_ad  : " + str);
    	// Parsing happens on the calling thread, so a non-numeric str throws before anything is
    	// posted.
    	final int id = Integer.parseInt(str);
    	Message msg = new Message();
    	msg.obj = new Handler_interface(){
    		public void run(final AppActivity appActivity) {
    	    	// Only id 1 is handled: the native interstitial, falling back to the regular
    	    	// interstitial; whichever ends, by close or failure, then shows the native banner.
    	    	if(id == 1){
    	            Ad_Native_Interst.get_interface().set_close_event(new Runnable(){
    	                public void run(){
    	                	Ad_Native_Banner.get_interface().show_ad(appActivity);
    	                }
    	            });
    	            Ad_Native_Interst.get_interface().set_fail_event(new Runnable(){
    	                public void run(){
    	                	Ad_interst.get_interface().set_close_event(new Runnable(){
    	        	                public void run(){
    	        	                	Ad_Native_Banner.get_interface().show_ad(appActivity);
    	        	                }
    	        	            });
    	                	Ad_interst.get_interface().set_fail_event(new Runnable(){
	        	                public void run(){
	        	                	Ad_Native_Banner.get_interface().show_ad(appActivity);
	        	                }
	        	            });
    	                	Ad_interst.get_interface().show_ad(appActivity);
    	                }
    	            });
    	            Ad_Native_Interst.get_interface().show_ad(appActivity);
    	    	}
    		   }
    		};
    		mHandler.sendMessage(msg);
     }
    public static void jsCall_close_my_ad(String str) {
    	Log.v("qrj", "jsCall_close_my_ad  : " + str);
		final int id = Integer.parseInt(str);
		Message msg = new Message();
		msg.obj = new Handler_interface(){
			public void run(AppActivity ac) {
		    	// Mirrors jsCall_show_my_ad: id 1 closes the native banner that sequence ends
		    	// with; other ids do nothing.
		    	if(id == 1){
		    		Ad_Native_Banner.get_interface().close_ad(ac);
		    	}
				}
			};
			mHandler.sendMessage(msg);
	}
    /**
     * Expects four comma-separated integers interval,max,autoClose,delay; "30,5,0,10" waits 10 s,
     * then shows up to 5 ads 30 s apart. A field count other than 4 is logged and ignored; a
     * non-numeric field throws after the fields before it are already stored.
     */
    public static void jsCall_switch_on(final String arg) {
    	Log.v("qrj","run()-------------- >jsCall_switch_on() "+arg);
    	String[] fields = arg.split(",");
    	if(fields.length!=4){
    		Log.v("qrj","jsCall_switch_on() 参数不正确!  "+arg);
    		return;
    	}
    	interval_time = Integer.parseInt(fields[0]);
    	max_number = Integer.parseInt(fields[1]);
    	auto_close = Integer.parseInt(fields[2]) == 1;
    	delay_time = Integer.parseInt(fields[3]);
		Message msg = new Message();
			msg.obj = new Handler_interface(){
				public void run(AppActivity ac) {
			    	ac.auto_ad();
					}
				};
				mHandler.sendMessage(msg);
		}
    
public static void show_toast(final String str){
	Log.v("qrj", "show_toast  : " + str);
	Message msg = new Message();
	msg.obj = new Handler_interface(){
			public void run(AppActivity ac) {
				// The Toast is built and shown on the UI thread by going through the handler.
				Toast.makeText(ac, str, Toast.LENGTH_LONG).show();
				}
			};
			mHandler.sendMessage(msg);
}
	public static void callJs(final String str){
		// 在GL线程上执行JS
		((Cocos2dxActivity)getContext()).runOnGLThread(new Runnable() {
	    	 @Override
	         public void run() {
	    		 Cocos2dxJavascriptJavaBridge.evalString(str);
	         }
	     });
	}


	/**
	 * Reports a rewarded video's outcome to script by calling one of two cc.adManager callbacks.
	 */
	public static void callJs_video_end(boolean ok){
		Log.v("qrj", "callJs_video_end  : " + ok);
		if(ok){
			callJs("cc.adManager.closeRewardVideoAd_ok()");
		}else{
			callJs("cc.adManager.closeRewardVideoAd_failed()");
		}
	}
}
