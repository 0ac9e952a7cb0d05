/*
 * Counts down to the next daily reward, refreshing the fragment's timer text every second. When
 * time runs out, it asks the fragment to recheck the reward status.
 */
package com.app.storytimeai.dashboard.home

import android.os.CountDownTimer

internal class RewardCountdownTimer(
    millisInFuture: Long,
    private val fragment:HomeFragmentDailyReward
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,723,000 ms gives 1 hour, 2 minutes and 3 seconds, shown as 01 : 02 : 03.
        val hours = (millisUntilFinished / (1000 * 60 * 60)) % 24
        val minutes = (millisUntilFinished / (1000 * 60)) % 60
        val seconds = (millisUntilFinished / 1000) % 60

        val formattedTime = String.format("%02dh %02dm %02ds", hours, minutes, seconds)
        println(formattedTime) // Print formatted time

        // Update UI
        fragment.binding.timer.text = String.format("%02d : %02d : %02d", hours, minutes, seconds)
    }

    override fun onFinish() {
        fragment.rewardStatusApi()
        println("Timer ended.")
    }
}
