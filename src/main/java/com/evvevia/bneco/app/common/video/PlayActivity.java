/*
 * Plays one video from a network address or a local file path given in the intent, with standard
 * playback controls. Playback starts once the video is prepared, pauses when the screen leaves the
 * foreground and is stopped on destroy.
 */
package com.evvevia.bneco.app.common.video;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MStringUtil;
import com.evvevia.mutils.MToast;

/**
 * 视频播放：网络地址或本地路径
 */
public class PlayActivity extends BaseActivity {
    public static final String PARAMS_PLAY_URL_OR_PATH = "params_play_url_or_path";

    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("视频");
        ButterKnife.bind(this);

        String urlOrPath = getIntent().getStringExtra(PARAMS_PLAY_URL_OR_PATH);
        // Without a source the screen closes, and the return skips all player setup.
        if (MStringUtil.isEmpty(urlOrPath)) {
            MToast.show(getMContext(), "视频地址错误");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // Playback begins automatically once the source is prepared.
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setOnErrorListener((mp, what, extra) -> {
            MToast.show(getMContext(), "视频播放失败");
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
        // A string containing "://", meaning it has a scheme such as http or content, is parsed as
        // a URI. Anything else is treated as a file path.
        if (urlOrPath.contains("://")) {
            videoView.setVideoURI(Uri.parse(urlOrPath));
        } else {
            videoView.setVideoPath(urlOrPath);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the player before the activity is torn down.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
