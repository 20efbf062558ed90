/*
 * Checks the server for a hotfix patch once per service instance and hands a new or retried patch
 * to Tinker. The reply is parsed with fastjson and only its first entry's url is used; a new url
 * is downloaded on a worker thread, recorded in preferences, then applied. Every path ends in
 * stopSelf, whether the check succeeds, fails or finds nothing.
 */
package cn.dranevex.fso.crediteasemanager.tinker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.dranevex.fso.corelibrary.library.network.InvokerCallBack;
import cn.dranevex.fso.crediteasemanager.DraneVexSetting;
import cn.dranevex.fso.crediteasemanager.common.Constants;
import cn.dranevex.fso.crediteasemanager.network.HTTPInterface;
import cn.dranevex.fso.crediteasemanager.network.HttpPresenter;
import cn.dranevex.fso.crediteasemanager.network.bean.HotFixBean;
import cn.dranevex.fso.crediteasemanager.network.param.HotFixRequestParamMaker;
import cn.dranevex.fso.crediteasemanager.tinker.util.TinkerManager;
import cn.dranevex.fso.crediteasemanager.tinker.util.Utils;
import cn.dranevex.fso.crediteasemanager.util.SharedPreferencedUtil;
import cn.dranevex.fso.crediteasemanager.util.StringUtils;
import cn.dranevex.fso.crediteasemanager.util.FileUtil;

import com.alibaba.fastjson.JSON;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

/**
 * 下载紧急修复包（应用退到后台时启动）
 * Asks hotFix/getHotFix.do for the current patch, downloads a patch whose url differs from the
 * last one (kept under Constants.HOTFIX_ID) and hands it to Tinker. Tinker deletes the file once
 * the patch is installed, so a file still there for the same url is handed over again when the
 * upgrade retry is on.
 */
public class DownLoadFixPackService extends Service {

    private static final String OS_ANDROID = "1";
    private static final String PATCH_FILE_NAME = "hotfix_patch.apk";

    /**
     * Set on the first start and never cleared, so further start commands to the same instance do
     * not issue another request.
     */
    private boolean mRunning;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!mRunning) {
            mRunning = true;
            requestHotFix();
        }
        // Not sticky: if the process is killed, the system does not restart the service to redo
        // the check.
        return START_NOT_STICKY;
    }

    private void requestHotFix() {
        HttpPresenter.getInstance().setShowLoading(false).setShowPromptDialog(false)
                .loadDatas(this, HTTPInterface.getHotFixUrl(), new HotFixRequestParamMaker(), null,
                        new InvokerCallBack<String>() {
                            @Override
                            public void notifySuccess(String result) {
                                HotFixBean bean = JSON.parseObject(result, HotFixBean.class);
                                // A null bean, an empty list or a blank first url ends the service
                                // without touching the patch file.
                                if (bean == null || bean.getValue() == null || bean.getValue().isEmpty()
                                        || StringUtils.isBlank(bean.getValue().get(0).getUrl())) {
                                    stopSelf();
                                    return;
                                }
                                handlePatch(bean.getValue().get(0).getUrl());
                            }

                            @Override
                            public void notifyFailed(int code, String errorMessage) {
                                stopSelf();
                            }
                        }, OS_ANDROID);
    }

    private void handlePatch(final String url) {
        final File patch = new File(DraneVexSetting.BASE_DOWNLOAD_PATH, PATCH_FILE_NAME);
        // The stored url marks the last patch downloaded; a match means no new download, only a
        // possible retry of the file still on disk.
        if (url.equals(SharedPreferencedUtil.getString(this, Constants.HOTFIX_ID))) {
            if (TinkerManager.isUpgradeRetryEnable() && patch.exists()) {
                applyPatch(patch);
            }
            stopSelf();
            return;
        }
        // The download runs on a new thread and stopSelf is called there afterwards, so the
        // service stays started until the download finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (FileUtil.download(url, patch)) {
                    // The url is stored only after a successful download, so a failed one is tried
                    // again on the next start.
                    SharedPreferencedUtil.putString(DownLoadFixPackService.this, Constants.HOTFIX_ID, url);
                    applyPatch(patch);
                }
                stopSelf();
            }
        }).start();
    }

    /**
     * 只在后台时交给 Tinker：合成成功后 Tinker 会结束进程
     */
    private void applyPatch(File patch) {
        if (Utils.isBackground()) {
            TinkerInstaller.onReceiveUpgradePatch(getApplicationContext(), patch.getAbsolutePath());
        }
    }
}
