package com.sylatro.chinesename.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sylatro.chinesename.R;
import com.sylatro.chinesename.model.MsgType;
import com.sylatro.chinesename.model.SocketReceiveArgument;
import com.sylatro.chinesename.model.YSDBanner;
import com.sylatro.chinesename.utils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends Activity {
    /**
     * 异步加载图片的实现类
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * 服务器推送的广播
     */
    private BroadcastReceiver MsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SocketReceiveArgument msg = (SocketReceiveArgument) intent
                    .getSerializableExtra("message");
            getMessage(msg);
        }
    };
    private boolean receiverRegistered;
    /**
     * 数据库存放路径
     */
    private final String DATABASE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/dictionary";

    /**
     * 数据库文件名
     */
    private final String DATABASE_FILENAME = "name.db";

    /**
     * 注册广播
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("message");
        registerReceiver(MsgReceiver, intentFilter);
        receiverRegistered = true;
    }

    @Override
    protected void onDestroy() {
        // The receiver is released with the screen that registered it.
        if (receiverRegistered)
            unregisterReceiver(MsgReceiver);
        super.onDestroy();
    }
    /**
     * 打开数据库
     */
    public SQLiteDatabase openDatabase() {
        SQLiteDatabase database = null;
        try {
            String databaseFilename = DATABASE_PATH + "/" + DATABASE_FILENAME;
            File dir = new File(DATABASE_PATH);
            // mkdir creates only the last directory level, which is enough because the external
            // storage root already exists.
            if (!dir.exists())
                dir.mkdir();
            // The bundled raw resource is copied only when the file is missing, so an existing
            // copy on disk is reused as is, even if the packaged one changes. The copy goes to a
            // .part file that is renamed once complete, so a failed copy leaves no partial file.
            if (!(new File(databaseFilename)).exists()) {
                // 获得封装name.db文件的InputStream对象
                InputStream is = getResources().openRawResource(
                        R.raw.name);
                File partFile = new File(databaseFilename + ".part");
                FileOutputStream fos = new FileOutputStream(partFile);
                byte[] buffer = new byte[8192];
                int count = 0;
                try {
                    // 开始复制name.db文件
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count);
                    }
                } finally {
                    fos.close();
                    is.close();
                }
                partFile.renameTo(new File(databaseFilename));
            }
            // Returns null if any step above throws, so callers must check for null before
            // querying.
            database = SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        } catch (Exception e) {
        }
        return database;
    }

    /**
     * 清除字符串中的非汉字字符
     */
    public String clearNotChinese(String buff) {
        // First keeps only ASCII letters, digits and CJK ideographs U+4E00–U+9FA5; the loop then
        // blanks every char below 0xFF, and the blanks are removed, so only the ideographs remain.
        String tmpString = buff.replaceAll("(?i)[^a-zA-Z0-9\u4E00-\u9FA5]",
                "");
        char[] carr = tmpString.toCharArray();
        for (int i = 0; i < tmpString.length(); i++) {
            if (carr[i] < 0xFF)
                carr[i] = ' ';
        }
        return String.copyValueOf(carr).replace(" ", "");
    }

    /**
     * 获取服务器推送消息
     */
    public abstract void getMessage(SocketReceiveArgument msg);

    public List<YSDBanner> getBannerList() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userName", "");
        // The request runs off the main thread and its result goes back as a "message" broadcast
        // that registered activities pass to getMessage.
        new Thread() {
            public void run() {
                SocketReceiveArgument receiveArgument = HttpUtils.sendPostMessage(param, "utf-8");
                receiveArgument.setPushType(MsgType.banners);
                Intent broadCast = new Intent();
                broadCast.setAction("message");
                String status = "1";
                receiveArgument.setStatus(status);
                receiveArgument.setPushType(MsgType.banners);
                receiveArgument.setResultType("list");
                broadCast.putExtra("message", receiveArgument);
                sendBroadcast(broadCast);
            }
        }.start();
        // The banner list arrives later through the broadcast, so the return value is always null.
        return null;
    }
}
