/*
 * Collects the last step of character creation: name, prompt, speaking style, profile, type,
 * category and voice, all held in the activity-scoped DiyAiLoverViewModel. Each input pushes every
 * edit into the view model, and the two tag flows pass single selections to selectType and
 * selectCategory. Category tags and the voice list need DiyConfigStore.currentDiyConfig. While
 * that config is null, bindConfig only asks the view model to fetch it, and the binding is retried
 * on every onResume. restoreSelections goes the other way and copies view-model values back into
 * the views after a draft load or an auto-generate.
 */
package com.prinerix.ailover.diy.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.zenlenix.lib.ext.util.dp2px
import com.torletor.chatbot.R
import com.torletor.chatbot.databinding.FragmentDiyBaseInfoBinding
import com.prinerix.ailover.base.BaseFragment
import com.prinerix.ailover.diy.viewmodel.DiyAiLoverViewModel
import app.session.DiyConfigStore

/**
 * 创建角色的最后一步：名称、背景设定、说话风格、简介、公开或私有、分类和声音。
 * 与宿主页共用 DiyAiLoverViewModel；一键生成、检查和保存都在其中。
 */
class DiyBaseInfoFragment : BaseFragment<DiyAiLoverViewModel, FragmentDiyBaseInfoBinding>() {

    override fun createViewModel(): DiyAiLoverViewModel {
        // 与宿主页和相册页共用，图片、草稿和保存结果都在这个 ViewModel 里
        return ViewModelProvider(hostActivity)[DiyAiLoverViewModel::class.java]
    }

    /**
     * Only afterTextChanged does work, and a null Editable is passed on as "", so every block
     * receives a non-null string.
     */
    private fun EditText.afterChanged(block: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                block(s?.toString() ?: "")
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        // 名称框的文字即 nickname 和 appearance：先存 nickname（绑定的双向监听排在这之后），再设 appearance 清掉名称的违规标记并重算能否提交
        mDatabind.etName.afterChanged { mViewModel.nickname.set(it); mViewModel.appearance = it }
        // These three fields are plain view-model properties with no binding back to the views, so
        // restoreSelections is the only path that copies them into the inputs.
        mDatabind.inputPrompt.inputText.afterChanged { mViewModel.prompt = it }
        mDatabind.inputSpeakingStyle.inputText.afterChanged { mViewModel.speakingStyle = it }
        mDatabind.inputProfile.inputText.afterChanged { mViewModel.profile = it }

        with(mDatabind.flowType) {
            setTagMargins(0.dp2px(), 6.dp2px(), 10.dp2px(), 0.dp2px())
            // A limit of one makes the type tags single-choice, and each selection goes straight
            // to the view model.
            setMaxSelectCount(1)
            // Type items come from the view model itself, so the type adapter can be set here; the
            // category adapter has to wait for the config in bindConfig.
            adapter = DiyConfigTagAdapter(requireContext(), mViewModel.typeItems, itemHeight = 36.dp2px())
            setOnSelectListener { mViewModel.selectType(it) }
        }
        with(mDatabind.flowCategory) {
            setTagMargins(0.dp2px(), 6.dp2px(), 10.dp2px(), 0.dp2px())
            setMaxSelectCount(1)
            setOnSelectListener { mViewModel.selectCategory(it) }
        }
        bindConfig()
    }

    /**
     * 分类和声音来自 DiyConfigStore 里的配置；配置未到时先请求，回到本页时再绑定。
     */
    private fun bindConfig() {
        val config = DiyConfigStore.currentDiyConfig
        // With no config there is nothing to bind. Because onResume calls bindConfig again, the
        // next resume after the fetch binds the tags and voices.
        if (config == null) {
            mViewModel.getDiyConfig()
            return
        }
        // The category adapter is created once, so later onResume calls keep the existing adapter
        // and its selection.
        if (mDatabind.flowCategory.adapter == null) {
            mDatabind.flowCategory.adapter =
                DiyConfigTagAdapter(requireContext(), config.categoryList, columns = 3, itemHeight = 36.dp2px())
        }
        // The voice list is reset on every call and depends on mViewModel.sex; a sex with no
        // voices gets an empty list.
        mDatabind.voiceView.setVoiceList(config.getVoice(mViewModel.sex) ?: emptyList()) {
            mViewModel.voiceId.set(it)
        }
        // This runs after the adapters exist, so the restored indices have something to select.
        restoreSelections()
    }

    /**
     * 草稿恢复或一键生成后，把 ViewModel 里的值写回各输入框和选项。
     */
    private fun restoreSelections() {
        setIfChanged(mDatabind.inputPrompt.inputText, mViewModel.prompt)
        setIfChanged(mDatabind.inputSpeakingStyle.inputText, mViewModel.speakingStyle)
        setIfChanged(mDatabind.inputProfile.inputText, mViewModel.profile)
        // If typeId matches no item, indexOfFirst gives -1, takeIf drops it, and the tags are left
        // untouched.
        mViewModel.typeItems.indexOfFirst { it.id == mViewModel.typeId }.takeIf { it >= 0 }?.let {
            mDatabind.flowType.adapter?.setSelectedIndex(it)
        }
        // A null config or an unknown categoryId skips the selection in the same way.
        DiyConfigStore.currentDiyConfig?.categoryList?.indexOfFirst { it.id == mViewModel.categoryId }
            ?.takeIf { it >= 0 }?.let { mDatabind.flowCategory.adapter?.setSelectedIndex(it) }
        // Only a positive voiceId counts as a chosen voice; zero or less leaves the voice view as
        // it is.
        if (mViewModel.voiceId.get() > 0) mDatabind.voiceView.setSelectedItem(mViewModel.voiceId.get())
    }

    private fun setIfChanged(view: EditText, value: String) {
        // Skipping equal text avoids setText, which would fire the watcher again and move the
        // cursor.
        if (view.text.toString() != value) view.setText(value)
    }

    override fun createObserver() {
        super.createObserver()
        // A draft has been loaded into the view model, so its values are pushed back into the
        // views.
        mViewModel.loadedLiveData.observe(viewLifecycleOwner) {
            restoreSelections()
        }
        // 一键生成的人设填入各栏，空的字段不覆盖已有内容
        mViewModel.autoGenerateEvent.observeInFragment(this) { bean ->
            bean.nickname?.takeIf { it.isNotEmpty() }?.let { mViewModel.nickname.set(it) }
            bean.prompt?.takeIf { it.isNotEmpty() }?.let { mViewModel.prompt = it }
            bean.speakingStyle?.takeIf { it.isNotEmpty() }?.let { mViewModel.speakingStyle = it }
            bean.profile?.takeIf { it.isNotEmpty() }?.let { mViewModel.profile = it }
            // The nickname is set on its field rather than written by restoreSelections. This call
            // then copies the new prompt, style and profile into the inputs.
            restoreSelections()
        }
    }

    override fun onResume() {
        super.onResume()
        // The hint is set again each time the page comes back, and the config binding is retried
        // in case the fetch finished while the page was away.
        mViewModel.hintLiveData.value = getString(R.string.input_to_create_ai)
        bindConfig()
    }
}
