/*
 * Service that downloads an app package: every start command reads an AppVersionBean from the
 * intent extra DOWNLOAD_APP_KEY and hands it, with the service as context, to
 * DownloadUtils.downloadApk. It refuses binding by returning null from onBind.
 */
package com.lorrotra.citizens.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorrotra.citizens.model.version.AppVersionBean;
import com.lorrotra.citizens.utils.DownloadUtils;

public class DownloadAppService extends Service{

    public DownloadAppService(){
        
    }
    
    @Override
    public void onStart(Intent intent, int startId){
        super.onStart(intent, startId);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadApp(intent);
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed; the download is only begun again by a new explicit start.
        return START_NOT_STICKY;
    }
    
    private void downloadApp(Intent intent){
        // The extra is cast straight to AppVersionBean, so senders must store that type under this
        // exact key.
        AppVersionBean appVersionBean = (AppVersionBean) intent.getSerializableExtra("DOWNLOAD_APP_KEY");
        DownloadUtils.downloadApk(this, appVersionBean);
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
        stopSelf();
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent){
        return null;
    }
}
