package cn.dranevex.android.fso.view.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import java.util.List;

/**
 * 
 * @ClassName:BaseApplication<br>
 */
public class BaseApplication extends Application {
	private static BaseApplication instance;
	
    public BaseApplication() {
    	instance = this;
    }
    
    public static final BaseApplication getInstance(){
    	return instance;
    }
    
    /**
     * 获取上下文对象 
     * @return
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
    
    public static ApplicationInfo getAppInfo(){
    	return instance.getApplicationInfo();
    }
    
    public static boolean isAppOnForeground(){
        ActivityManager activityManager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);  
        String packageName = getAppContext().getPackageName();  
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();  
        if (appProcesses == null) return false;  
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)  
        {  
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)  
            {  
                return true;  
            }  
        }  
        return false;  
    }

    /***
     * 保存SharePreference boolean
     * @param file 表名
     * @param key 字段
     * @param value 值
     */
    public static void saveSharedPreferences(String file,String key,boolean value){
        SharedPreferences sp = getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    /***
     * 取得SharePreference boolean
     * @param file 表名
     * @param key 字段
     * @param defValue 默认值
     */
   public static boolean getSharedPreferences(String file,String key,boolean defValue) {
       try {
           SharedPreferences sp = getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
           defValue = sp.getBoolean(key, defValue);
       } catch (Exception e) {
           e.printStackTrace();
       }
       return defValue;
   }
    
    /***
     * 保存SharePreference float
     * @param file 表名
     * @param key 字段
     * @param value 值
     */
    public static void saveSharedPreferences(String file,String key,float value){
        SharedPreferences sp = getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /***
     * 取得SharePreference float
     * @param file 表名
     * @param key 字段
     * @param defValue 默认值
     */
   public static float getSharedPreferences(String file,String key,float defValue) {
       try {
           SharedPreferences sp = getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
           defValue = sp.getFloat(key, defValue);
       } catch (Exception e) {
           e.printStackTrace();
       }
       return defValue;
   }
   
	/**
	 * 保存SharePreference int
	 * @param file
	 *            表
	 * @param key
	 *            字段
	 * @param value
	 *            值
	 */
   public static void saveSharedPreferences(String file, String key, int value) {
       SharedPreferences sp = getAppContext()
               .getSharedPreferences(file, Context.MODE_PRIVATE);
       SharedPreferences.Editor editor = sp.edit();
       editor.putInt(key, value);
       editor.commit();
   }

   /**
	 * 取得SharePreference int
	 * @param file
	 *            表
	 * @param key
	 *            字段
	 * @param defValue
	 *            默认值
	 */
   public static int getSharedPreferences(String file, String key,
           int defValue) {
       try {
           SharedPreferences sp = getAppContext()
                   .getSharedPreferences(file, Context.MODE_PRIVATE);
           defValue = sp.getInt(key, defValue);
       } catch (Exception e) {
           e.printStackTrace();
       }
       return defValue;
   }
   
   /**
	 * 保存SharePreference long
	 * @param file
	 *            表
	 * @param key
	 *            字段
	 * @param value
	 *            值
	 */
	public static void saveSharedPreferences(String file, String key, long value) {
		SharedPreferences sp = getAppContext()
				.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 取得SharePreference long
	 * @param file
	 *            表
	 * @param key
	 *            字段
	 * @param defValue
	 *            默认值
	 */
	public static long getSharedPreferences(String file, String key,
			long defValue) {
		try {
			SharedPreferences sp = getAppContext()
					.getSharedPreferences(file, Context.MODE_PRIVATE);
			defValue = sp.getLong(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}
	
	/**
	 * 保存SharePreference String
	 * @param file
	 *            表
	 * @param key
	 *            字段
	 * @param value
	 *            值
	 */
	public static void saveSharedPreferences(String file, String key, String value) {
		SharedPreferences sp = getAppContext()
				.getSharedPreferences(file, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 取得SharePreference String
	 * @param file
	 *            表
	 * @param key
	 *            字段
	 * @param defValue
	 *            默认值
	 */
	public static String getSharedPreferences(String file, String key,
			String defValue) {
		try {
			SharedPreferences sp = getAppContext()
					.getSharedPreferences(file, Context.MODE_PRIVATE);
			defValue = sp.getString(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}
    
	/**
	 * 
	 * @Description 清除SharedPreference中的东西
	 * @param file
	 */
    public static void clearSharedPreference(String file) {
        SharedPreferences sp = getAppContext()
                .getSharedPreferences(file, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }
}
