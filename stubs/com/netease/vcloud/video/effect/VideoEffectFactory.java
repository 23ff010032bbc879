// Stand-in for NetEase vcloud's VideoEffectFactory: hands out the pass-through VideoEffect.
package com.netease.vcloud.video.effect;

public class VideoEffectFactory {

    public static VideoEffect getVCloudEffect() {
        return new VideoEffect();
    }
}
