/*
 * Shows frames per second on its TimeLabel, computed from the time between consecutive frame
 * updates. The previous frame's time is stored on the label itself.
 */
package com.tf.chameleon.swing;

import com.tf.chameleon.time.TimeAdapter;
import com.tf.chameleon.time.TimeNodeEvent;
import com.tf.chameleon.util.Offset;

/**
 * タイムグラフイベントを処理して、FPSを画面に出力します。
 */
class FpsCounter extends TimeAdapter {

    private FpsCounter(TimeLabel owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameUpdated(TimeNodeEvent event) {
        Offset currentTime = event.getTime();

        // 一回目はlastTimeをセットするだけ
        if (TimeLabel.getLastTime(owner) != null) {
            // 前回イベントとの時間差分
            Offset duration = currentTime.subtract(TimeLabel.getLastTime(owner));

            // 時間差分(秒単位)を取得
            double interval = duration.getSeconds();

            // FPSを計算する
            TimeLabel.setFps(owner, (int) Math.round(1.0 / interval));
            // Values below 10 get a leading zero: an interval of 0.2 seconds gives 5, shown as 05,
            // while 0.0167 seconds rounds to 60.
            String fpsString = Integer.toString(TimeLabel.getFps(owner));
            if (fpsString.length() == 1) {
                fpsString = "0" + fpsString;
            }

            owner.setText("  FPS: " + fpsString);
            owner.repaint();
        }

        // lastTimeをセットする
        TimeLabel.setLastTime(owner, currentTime);
    }

    final TimeLabel owner;

    FpsCounter(TimeLabel owner, TimeLabelConstructorTag tag) {
        this(owner);
    }
}
