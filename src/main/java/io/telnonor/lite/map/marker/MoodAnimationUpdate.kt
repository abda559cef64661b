/*
 * Swaps an optional bitmap into the mood Lottie's image_0 asset and, unless it is already
 * animating, plays from frame 150 to the last frame.
 */
package io.telnonor.lite.map.marker

import android.graphics.Bitmap

import io.telnonor.lite.modules.map.databinding.MarkerUserBinding

/**
 * 更新心情图片
 */
fun updateMoodAnimation(image: Bitmap?, binding: MarkerUserBinding) {
    // 将图片 替换到心情动画的动画中
    image?.let {
        binding.moodLottie.updateBitmap("image_0", image)
    }
    if (binding.moodLottie.isAnimating) return
    binding.moodLottie.setMinAndMaxFrame(
        150,
        binding.moodLottie.maxFrame.toInt()
    )
    binding.moodLottie.playAnimation()
}
