/*
 * One activity hosts several navigation graphs. Each companion helper packs a graph resource, a
 * start destination and optional arguments into intent extras. The launch hook reads them back,
 * inflates that graph, overrides its start destination and installs it on the nav host. The extra
 * keys written in the companion must match the keys read in handleLaunchIntent.
 */
package com.prinerix.ailover.set

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.ActivitySettingBinding
import com.prinerix.ailover.base.BaseActivity
import com.prinerix.ailover.diy.beans.CreatorInfo

class SettingActivity :
    BaseActivity<BaseViewModel, ActivitySettingBinding>() {

    companion object Launcher {

        /**
         * Shared path for most helpers; startDestinationArgs is put as a Bundle extra and later
         * becomes the start destination's arguments, or null when omitted.
         */
        fun launch(
            context: Context?,
            graphResId: Int,
            startDestination: Int,
            startDestinationArgs: Bundle? = null
        ) {
            val intent = Intent(context, SettingActivity::class.java).apply {
                putExtra("graphResId", graphResId)
                putExtra("startDestination", startDestination)
                putExtra("startDestinationArgs", startDestinationArgs)
            }
            context?.startActivity(intent)
        }

        /**
         * 设置主页
         */
        fun openSettings(context: Activity?) {
            launch(context, R.navigation.set_navigation, R.id.setFragment)
        }

        /**
         * 用户信息
         */
        fun openUserInfo(context: Context?, uid: String) {
            val bundle = Bundle().apply {
                putString("uid", uid)
            }
            launch(context, R.navigation.info_navigation, R.id.userInfoFragment, bundle)
        }

        /**
         *反馈
         */
        fun openFeedback(context: Activity?) {
            launch(context, R.navigation.feedback_navigation, R.id.feedbackFragment)
        }

        /**
         * 举报
         */
        fun openReport(context: Activity?, mid: String) {
            val bundle = Bundle().apply {
                putString("mid", mid)
            }
            launch(context, R.navigation.report_navigation, R.id.reportFragment, bundle)
        }

        /**
         * ai形象展示
         */
        fun openAiShowcase(
            context: Activity?,
            mid: String?,
            uid: String?,
            creatorInfo: CreatorInfo?,
            destination: Int = 2
        ) {
            // All three inputs are required: if mid or uid is null or empty, or creatorInfo is
            // null, the call opens nothing. uid is stored under the "aiName" key and destination
            // under "aiType", which defaults to 2.
            if (!mid.isNullOrEmpty() && !uid.isNullOrEmpty() && creatorInfo != null) {
                val bundle = Bundle().apply {
                    putString("mid", mid)
                    putString("aiName", uid)
                    putInt("aiType", destination)
                    putParcelable("creatorInfo", creatorInfo)
                }
                launch(context, R.navigation.set_navigation, R.id.aiShowcaseFragment, bundle)
            }
        }

        /**
         *青少年模式协议
         */
        fun openTeenExplain(context: Activity?) {
            val bundle = Bundle().apply {
                // Type 0 opens the same explain destination that openTeenMode opens with type 1.
                putInt("type", 0)
            }
            launch(context, R.navigation.teen_navigation, R.id.teenModeExplainFragment, bundle)
        }

        /**
         *青少年模式
         * @param context 上下文
         * @param newTask 是否以新任务启动并清空原任务栈
         */
        fun openTeenMode(context: Activity?, newTask: Boolean = true) {
            // Builds the intent directly instead of calling launch so it can add task flags.
            val intent = Intent(context, SettingActivity::class.java).apply {
                putExtra("graphResId", R.navigation.teen_navigation)
                putExtra("startDestination", R.id.teenModeExplainFragment)
                putExtra("startDestinationArgs", Bundle().apply {
                    putInt("type", 1)
                })
                if (newTask) {
                    // NEW_TASK with CLEAR_TASK clears the existing task so this screen becomes the
                    // new task's root; with newTask false it is stacked on the current task.
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
            context?.startActivity(intent)
        }

        /**
         *图鉴
         */
        fun openHandbook(context: Activity?) {
            launch(context, R.navigation.set_navigation, R.id.illustratedHandbookFragment)
        }

        /**
         *徽章墙
         */
        fun openMedalWall(context: Activity?) {
            launch(context, R.navigation.set_navigation, R.id.medalWallFragment)
        }

    }

    /**
     * Empty overrides: this host observes nothing and ignores loading requests.
     */
    override fun createObserver() {
    }

    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    /**
     * Missing extras fall back to the settings graph and its home fragment, with null arguments.
     * For example, openFeedback sends feedback_navigation and feedbackFragment, so the feedback
     * graph starts at feedbackFragment.
     */
    override fun handleLaunchIntent(bundle: Bundle?) {
        val navController =
            findNavController(R.id.set_fragment)

        val graphResId = intent.getIntExtra("graphResId", R.navigation.set_navigation)
        val startDestination = intent.getIntExtra("startDestination", R.id.setFragment)
        val temp = intent.getBundleExtra("startDestinationArgs")
        val navGraph = navController.navInflater.inflate(graphResId)
        // The start destination is set before setGraph because setGraph opens the graph at its
        // start destination at once, with temp as that destination's arguments.
        navGraph.setStartDestination(startDestination)
        navController.setGraph(navGraph, temp)
    }


}
