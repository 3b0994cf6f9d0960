/*
 * Backs the screen for creating a custom AI companion. It holds the form fields, keeps the
 * submittable, category and picture flags current, and saves or loads a per-user draft. It also
 * checks and uploads gallery pictures, asks the server to fill the profile from the first picture,
 * and submits the finished companion. Most field setters re-run updateSubmittable, so the flags
 * follow the input. Results reach the UI through saveTime, uploadSuccessEvent, autoGenerateEvent
 * and loadedLiveData, and network calls go through the request helper.
 */
package com.prinerix.ailover.diy.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.databind.BooleanObservableField
import com.zenlenix.lib.callback.databind.IntObservableField
import com.zenlenix.lib.callback.databind.StringObservableField
import com.zenlenix.lib.callback.livedata.BooleanLiveData
import com.zenlenix.lib.callback.livedata.StringLiveData
import com.zenlenix.lib.callback.livedata.event.EventLiveData
import com.zenlenix.lib.util.Analytics
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.torletor.chatbot.R
import com.prinerix.ailover.AiApp
import com.prinerix.ailover.dialog.NormalDialog
import com.prinerix.ailover.diy.beans.DiyAiBean
import com.prinerix.ailover.diy.beans.DiyAutoGenerateBean
import com.prinerix.ailover.diy.beans.DiyConfigItem
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.diy.repository.DiyAiRepository
import com.prinerix.ailover.ext.request
import com.prinerix.ailover.net.Api
import com.prinerix.ailover.diy.beans.MidBean
import com.prinerix.ailover.appViewModel
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.util.ErrorHandler
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.session.DiyConfigStore
import app.session.UserConfigStore

class DiyAiLoverViewModel : BaseViewModel() {
    /**
     * The choices offered for typeId, listed in display order: position 0 maps to id 2 and
     * position 1 to id 1, as selectType reads them.
     */
    val typeItems = arrayListOf(
        DiyConfigItem(2, getString(R.string.public_title)),
        DiyConfigItem(1, getString(R.string.private_owned_title))
    )
    val loadingState = BooleanLiveData()
    val hintLiveData = StringLiveData()

    /**
     * Encoded as 2 for female and 1 for male. The setter does not run for this initial value, so
     * init builds the first sexText itself.
     */
    var sex: Int = if(DiyConfigStore.isFemale()) 2 else 1
        set(value) {
            field = value
            sexText.set(ResourceUtils.getString(R.string.the_sex_of_your_ai, ResourceUtils.getString(if (sex == 2) R.string.female_title else R.string.male_title)))
        }

    val nickname = StringObservableField()

    /**
     * Setting this clears nicknameError, not an appearance flag, before recomputing submittable.
     */
    var appearance: String = ""
        set(value) {
            field = value
            if (nicknameError.get())nicknameError.set(false)
            updateSubmittable()
        }

    var prompt: String = ""
        set(value) {
            field = value
            if (promptError.get())promptError.set(false)
            updateSubmittable()
        }

    /**
     * Unlike prompt and profile, submittable is recomputed here only when an error flag was set,
     * because speakingStyle is not required for submission.
     */
    var speakingStyle: String = ""
        set(value) {
            field = value
            if (speakingStyleError.get()){
                speakingStyleError.set(false)
                updateSubmittable()
            }
        }

    var profile: String = ""
        set(value) {
            field = value
            if (profileError.get())profileError.set(false)
            updateSubmittable()
        }

    val submittable = BooleanObservableField()
    val hasGallery = BooleanObservableField(true)
    val nicknameError = BooleanObservableField()
    val promptError = BooleanObservableField()
    val speakingStyleError = BooleanObservableField()
    val profileError = BooleanObservableField()
    val categorySelected = BooleanObservableField()
    var voiceId = IntObservableField()


    /**
     * Each assignment also refreshes hasPics, including the filtered lists assigned by loadDraft
     * and uploadPics.
     */
    var galleryItems: List<GalleryItem>? = null
        set(value) {
            field = value
            updateHasGallery()
        }
    fun updateHasGallery(){
        hasPics.set(!galleryItems.isNullOrEmpty())
    }
    val hasPics = BooleanObservableField()

    var categoryId: Int? = null
    var typeId: Int? = null
    val uploadSuccessEvent = EventLiveData<Boolean>()
    val sexText = StringObservableField()
    val saveTime = MutableLiveData<Long>()
    val loadedLiveData = BooleanLiveData()

    /**
     * Filled only by the no-argument overDiy; the overDiy overload with parameters sends whatever
     * value this holds, which is null if that call has not run.
     */
    var galleryIds: ArrayList<Int>? = null
    /**
     * Runs after the property initializers above, so sex already has its value when sexText is
     * built from it.
     */
    init {
        hintLiveData.value = getString(R.string.input_to_create_ai)

        sexText.set(ResourceUtils.getString(R.string.the_sex_of_your_ai, ResourceUtils.getString(if (sex == 2) R.string.female_title else R.string.male_title)))
    }

    /**
     * The draft form of the input. It leaves out sex because saveKey already encodes sex, so each
     * sex keeps its own draft.
     */
    fun buildAiBean():DiyAiBean{
        return DiyAiBean(
            nickname = nickname.get(),
            prompt = prompt,
            speakingStyle = speakingStyle,
            category = categoryId,
            type = typeId,
            profile = profile,
            voiceId = voiceId.get())
    }
    /**
     * Request body for submission. A null typeId, categoryId or nickname is sent as a null entry
     * rather than being omitted.
     */
    fun buildParams():HashMap<String, Any?> =hashMapOf<String,Any?>().apply {
        put("nickname", nickname.get())
        put("sex",sex)
        put("prompt",prompt)
        put("speakingStyle",speakingStyle)
        put("profile",profile)
        put("type",typeId)
        put("category",categoryId)
        put("voiceId",voiceId.get())
    }

    /**
     * True only when the remote config is cached and both a type and a category are chosen;
     * clearing either selection turns it false.
     */
    fun updateCategorySelected(){
        categorySelected.set(DiyConfigStore.currentDiyConfig != null && typeId != null && categoryId != null)
    }
    /**
     * Nickname, prompt and profile must all be non-empty and all four error flags must be false;
     * speakingStyle may stay empty.
     */
    fun updateSubmittable(){
        submittable.set((nickname.get().isNotEmpty() &&  prompt.isNotEmpty() && profile.isNotEmpty()) &&!nicknameError.get()&&!promptError.get()&&!speakingStyleError.get()&&!profileError.get())
    }

    /**
     * Collects the server ids of gallery items that have one; items still without an id are
     * skipped. On success the draft is removed and saveTime receives the returned mid.
     */
    fun overDiy(){
        this.galleryIds = arrayListOf<Int>().apply {
            galleryItems?.forEach {
                it.id?.let { id -> add(id) }
            }
        }
        request(
            { Api.createDiyAi(buildParams(), galleryIds) },
            success = {
                clearDraft()
                saveTime.value = it.mid
            },
            isShowDialog = false,
            loadingMessage = getString(R.string.in_network_requesting),
            isToast = true
        )
    }
    /**
     * Launches the suspend overload with the same name, passing this view model and the loading
     * text.
     */
    fun requestCheck() {
        viewModelScope.launch { requestCheck(false, this@DiyAiLoverViewModel, getString(R.string.in_network_requesting)) }
    }
    /**
     * Stores the form as JSON under saveKey, with the current gallery items included as
     * galleryNative so that loadDraft can restore them.
     */
    fun saveDraft() {
        Analytics.put(saveKey(), GsonUtils.toJson(buildAiBean().apply {
            galleryNative = galleryItems
        }))
    }
    /**
     * Only the first position in the set's iteration order is used, and an empty set clears
     * typeId. For example, {1} gives typeItems[1].id, which is 1.
     */
    fun selectType(selectPosSet: Set<Int>) {
        val selectPos = selectPosSet.toIntArray()
        typeId = if (selectPos.isNotEmpty()) typeItems[selectPos[0]].id else null
        updateCategorySelected()
    }

    /**
     * A non-empty selection requires the config to be cached already, because the category list is
     * read from DiyConfigStore.currentDiyConfig with a non-null assertion.
     */
    fun selectCategory(selectPosSet: Set<Int>) {
        val selectPos = selectPosSet.toIntArray()
        categoryId = if (selectPos.isNotEmpty()) {
            DiyConfigStore.currentDiyConfig!!.categoryList[selectPos[0]].id
        } else {
            null
        }
        updateCategorySelected()
    }
    /**
     * Removes only the draft for the current sex and user.
     */
    fun clearDraft() {
        Analytics.remove(*arrayOf(saveKey()))
    }
    fun clearNickname(){
        nickname.set("")
    }
    /**
     * Does nothing when the gallery is empty. With an empty form it generates at once; otherwise
     * the user must confirm first, because the result may replace typed text.
     */
    fun clickAutoGenerate(){
        // Generates the AI profile from the first gallery picture
        fun requestGenerate() {
            // Safe to index because the caller returns early when galleryItems is null or empty.
            val item = galleryItems!![0]
            val url = item.url
            request(
                { Api.autoGenerateAi(url, sex) },
                success = { autoGenerateEvent.value = it },
                isShowDialog = true,
                loadingMessage = getString(R.string.generating_ai),
                isToast = true
            )
        }

        if (galleryItems.isNullOrEmpty())return

        // speakingStyle is not part of this check, so a form holding only a speaking style still
        // generates without asking.
        if (appearance.isEmpty() && prompt.isEmpty() && profile.isEmpty()){
            requestGenerate()
            return
        }

        // When no activity is current, no dialog is shown and nothing is generated.
        AiApp.currentActivity?.let { act->
            NormalDialog.Builder(act).setMessage(R.string.generate_ai_ensure_tips)
                .setPositiveText(R.string.generate_title)
                .setConfirmListener {
                    requestGenerate()
                }
                .build()
                .show()
        }
    }

    /**
     * Carries the generated profile to the UI, which decides how to fill the fields.
     */
    val autoGenerateEvent = EventLiveData<DiyAutoGenerateBean>()


    /**
     * Submits only after the user confirms a dialog that names the nickname; cancelling does
     * nothing.
     */
    fun onCreateClick() {
        AiApp.currentActivity?.let { act->
            NormalDialog.Builder(act)
                .setMessage(ResourceUtils.getString(R.string.ensure_create_new_ai, nickname.get()))
                .setPositiveText(R.string.create_title)
                .setConfirmListener {
                    this@DiyAiLoverViewModel.overDiy()
                }.setCancelListener {
                }
                .build().show()
        }
    }

    /**
     * Two paths depend on the isHideGI user setting. When it is not true, generated pictures are
     * registered by generateId. When it is true, local pictures are checked one by one and
     * uploaded.
     */
    fun uploadPics() {
        val userConfigStore = UserConfigStore.getUserBaseConfig()
        // A missing user config counts as not true and takes the generated-picture path.
        if (userConfigStore?.isHideGI != true) {
            val galleryIds = arrayListOf<Int>().apply {
                galleryItems?.forEach {
                    // Only pictures that have no server id yet but have a positive generateId are
                    // registered.
                    if (it.id == null && it.generateId > 0) {
                        add(it.generateId)
                    }
                }
            }
            if (galleryIds.isNotEmpty()) {
                request(
                    // The handler gives each picture its gallery id and reports the success.
                    { Api.uploadGeneratedPics(galleryIds).also { handleUploadPicsResponse(it, galleryIds) } },
                    success = { },
                    isShowDialog = false,
                    loadingMessage = getString(R.string.in_network_requesting),
                    isToast = true
                )
            } else {
                // With nothing to register, success is reported at once so that the caller can
                // continue.
                uploadSuccessEvent.value = true
            }
        } else {
            // The loading dialog is posted first; each exit path below dismisses it, including the
            // outer catch.
            viewModelScope.launch {
                try {
                    loadingChange.showDialog.postValue(ResourceUtils.getString(R.string.pic_uploading))
                    var allSuccess = true
                    val unPassUrlList = arrayListOf<String?>()
                    var errorMsg: String? = null
                    val taskList = arrayListOf<Deferred<*>>()
                    // Only items without a server id are checked and uploaded, each in its own IO
                    // task. Items that already have an id are kept as they are.
                    galleryItems?.forEachIndexed { index,item->
                        if (item.id == null ) {
                            taskList.add(async(Dispatchers.IO) {
                                try {
                                    val checkAiLoverRoleRes =
                                        Api.checkAiLoverRole(imageFile = File(item.nativeUrl!!))
                                    val body = checkAiLoverRoleRes.image?.image?.body
                                    // A 200 response with an image body means the picture passed.
                                    // A 200 response without a body is a rejection, and any other
                                    // code is an error; both mark the item as failed.
                                    if (checkAiLoverRoleRes.code == 200 && body != null) {
                                        // After the role check passes, the picture is uploaded and
                                        // the item is rewritten in place: its local path stays in
                                        // nativeUrl and url becomes the server URL from the
                                        // upload.
                                        DiyAiRepository(viewModelScope).uploadPic(body).let { galleryItem->
                                            item.id = galleryItem.id
                                            item.sensitive = body.sensitive
                                            item.url = galleryItem.url
                                        }
                                    } else if (checkAiLoverRoleRes.code == 200) {
                                        allSuccess = false
                                        unPassUrlList.add(item.nativeUrl)
                                        // In this branch a non-empty message replaces any earlier
                                        // one, so the last rejection message wins.
                                        if (checkAiLoverRoleRes.message?.isNotEmpty() == true) errorMsg =
                                            checkAiLoverRoleRes.message
                                    } else {
                                        // In this branch a message is taken only while none is
                                        // stored yet, so the first error message wins.
                                        if (errorMsg.isNullOrEmpty()) errorMsg =
                                            checkAiLoverRoleRes.message
                                        unPassUrlList.add(item.nativeUrl)
                                        allSuccess = false
                                    }
                                }catch (e:Exception){
                                    // The first failure with a message fills errorMsg.
                                    if (errorMsg.isNullOrEmpty() ) errorMsg =
                                        e.message
                                    unPassUrlList.add(item.nativeUrl)
                                    allSuccess = false
                                }
                            })
                        }
                    }
                    // All tasks must finish before the outcome is judged, because the tasks fill
                    // the ids and failure lists.
                    taskList.forEach { it.await() }
                    // When every check passed, success still needs at least one item with a server
                    // id. With an empty gallery there are no tasks, the list stays empty and the
                    // failure toast is shown.
                    if (allSuccess) {
                        val galleryIds = arrayListOf<Int>().apply {
                            galleryItems?.forEach {
                                it.id?.let { itt-> add(itt.toInt()) }
                            }
                        }
                        // When at least one gallery item has a server id, success is reported and
                        // the dialog is closed.
                        if (galleryIds.isNotEmpty()) {
                            uploadSuccessEvent.value = true
                            loadingChange.dismissDialog.postValue(false)
                        } else {
                            ResourceUtils.showToast(getString(R.string.pic_upload_failed_retry))
                            loadingChange.dismissDialog.postValue(false)
                        }
                    } else {
                        // Rejected items are matched by their local path in nativeUrl and
                        // dropped from the gallery.
                        galleryItems = galleryItems?.filter { !unPassUrlList.contains(it.nativeUrl) }
                        // Signals the UI to redisplay the pruned gallery before the error is
                        // shown.
                        loadedLiveData.setValue(true)
                        ResourceUtils.showToast(errorMsg)
                        loadingChange.dismissDialog.postValue(false)
                    }
                } catch (e: Exception) {
                    // Reached by any exception outside the per-picture tasks; the gallery is left
                    // unchanged.
                    ResourceUtils.showToast(getString(R.string.pic_save_failed_retry))
                    loadingChange.dismissDialog.postValue(false)
                }
            }
        }
    }

    /**
     * Gives the form one draft slot per sex and per user id. For example, sex 2 and uid "42" give
     * "diy_save_2_42", and a null uid gives "diy_save_2_null".
     */
    private fun saveKey():String{
        val userStore = DiyConfigStore.getCurrentUserInfo()
        return String.format("diy_save_%s_%s",sex.toString(),userStore.user?.uid)
    }
    /**
     * Restores a draft saved by saveDraft, if one exists. loadedLiveData is set in either case, so
     * the UI can proceed even when no draft exists.
     */
    fun loadDraft() {
        val aiBean = GsonUtils.fromJson(Analytics.getString(saveKey()), DiyAiBean::class.java)
        aiBean?.let { bean ->
            nickname.set(bean.nickname ?: "")
            typeId = bean.type
            categoryId = bean.category
            prompt = bean.prompt ?: ""
            speakingStyle = bean.speakingStyle ?: ""
            profile = bean.profile ?: ""
            voiceId.set(bean.voiceId ?: 0)
            // Keeps items that have a server id or no local path. Items without an id are dropped
            // when their local file no longer exists, so a later upload cannot fail on a deleted
            // file.
            galleryItems = bean.galleryNative?.filter {galleryItem->
                if (galleryItem.id == null) {
                    if (!galleryItem.nativeUrl.isNullOrEmpty()) {
                        val file = File(galleryItem.nativeUrl!!)
                        file.exists()
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
        }
        // typeId and categoryId were assigned directly above, so categorySelected is not
        // recomputed here.
        loadedLiveData.setValue(true)
    }
    /**
     * Fetches the companion config only when none is cached, and stores it in DiyConfigStore,
     * where selectCategory and updateCategorySelected read it.
     */
    fun getDiyConfig() {
        if (DiyConfigStore.currentDiyConfig == null) {
            request(
                { Api.getLoverConfig() },
                success = { DiyConfigStore.currentDiyConfig = it },
                isShowDialog = false,
                loadingMessage = getString(R.string.in_network_requesting),
                isToast = true
            )
        }
    }

    /**
     * Calls the config endpoint with no parameters; success does nothing with the response, and
     * errors go to ErrorHandler.
     */
    fun getDiyConfig(isShowDialog: Boolean = false,loadingMessage:String,isToast : Boolean) {
        request(
            {
                NetworkApiService.request<Any>("/v1/ai/diyConf", null)
            }, {
            }, {
                ErrorHandler.handleException(it)
            },isShowDialog,loadingMessage,isToast
        )
    }


    /**
     * Submits the form together with the stored galleryIds. On success it clears the draft and the
     * generated-picture cache for this sex and user, marks the user as having created a companion
     * and publishes the mid. On failure saveTime becomes -1.
     */
    fun overDiy(isShowDialog: Boolean = false, loadingMessage:String, isToast : Boolean) {
        request(
            {
                NetworkApiService.postJsonBody("/v2/ai/diySave", buildParams().apply {
                    // Adds the gallery ids to the same map that buildParams fills, so the body
                    // carries the form fields and the picture ids in one object.
                    this["galleryIds"] = galleryIds
                })
            }, { mid: MidBean ->
                Analytics.remove(saveKey())

                // Uses the same sex and uid pattern as saveKey, with a different prefix for
                // generated pictures.
                Analytics.remove(String.format("diy_generate_pic_save_%s_%s", sex.toString(), DiyConfigStore.getCurrentUserInfo().user?.uid))
                UserConfigStore.setUserBaseConfig(UserConfigStore.getUserBaseConfig()?.apply {
                    creatDiyAI = true
                })
                // Resets the shared app-wide creation state to 0 after a successful save.
                appViewModel.createdState.value = 0
                saveTime.value = mid.mid
            }, {
                ErrorHandler.handleException(it)
                // Observers of saveTime can tell failure apart, because -1 is never a returned
                // mid.
                saveTime.value = -1L
            }, isShowDialog, loadingMessage, isToast
        )
    }
}
