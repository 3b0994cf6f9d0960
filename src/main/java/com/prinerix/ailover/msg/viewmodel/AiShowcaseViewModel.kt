/*
 * Keeps a paged list of cards from the AI card endpoints, and lets the screen delete a card or
 * turn a card's cover flag on or off. loadCards fetches one page, passes it to cards, moves
 * currentPage forward and reports the result through loadState. reset returns all of that to a
 * first-page state. Each request runs in viewModelScope with two runCatching layers: the outer one
 * catches failures of the request itself, and the inner one catches failures the server reports or
 * that happen while reading the body. Both layers dismiss the loading dialog and pass the mapped
 * exception to ErrorHandler.
 */
package com.prinerix.ailover.msg.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenlenix.lib.base.viewmodel.BaseViewModel
import com.zenlenix.lib.callback.livedata.IntLiveData
import com.zenlenix.lib.callback.livedata.ListLiveData
import com.zenlenix.lib.ext.util.JsonUtils
import com.zenlenix.lib.ext.util.LogUtil
import com.zenlenix.lib.network.AppException
import com.zenlenix.lib.network.ExceptionMapper
import com.zenlenix.lib.util.ResourceUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.internal.LinkedTreeMap
import com.torletor.chatbot.R
import com.prinerix.ailover.diy.beans.GalleryItem
import com.prinerix.ailover.info.model.CardListBean
import com.prinerix.ailover.net.NetworkApiService
import com.prinerix.ailover.set.model.QueryMyCardBean
import com.prinerix.ailover.util.ErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class AiShowcaseViewModel:BaseViewModel() {

    /**
     * updateList gets isRefresh true only for a first-page load or a reset, and false for later
     * pages.
     */
    val cards= ListLiveData<CardListBean>()
    /**
     * Codes: -1 after reset or a successful first page, the number of items on a later successful
     * page (0 for an empty page), -2 on failure, and -3 when the error code equals
     * ErrorHandler.getSecondCode().
     */
    val loadState= IntLiveData()
    /**
     * Moves forward only on success, so a failed page is requested again with the same number.
     */
    var currentPage=1

    fun reset(){
        currentPage=1
        cards.updateList(null, isRefresh = true)
        loadState.value=-1
    }

    /**
     * Does nothing when bean.id is null. block runs only when the server reports success. cards is
     * left unchanged here, so the caller must remove the item itself.
     */
    fun deleteCard(bean: GalleryItem,block:()->Unit){
        val id = bean.id
        if(id!=null){
            val loading = getString(R.string.in_network_requesting)
            viewModelScope.launch {
                runCatching {
                    NetworkApiService.postWithParams<Any>("/v1/ai/deleteCard",hashMapOf("id" to id))
                }.onSuccess {
                    // The dialog is dismissed before the body is checked, so it also closes when
                    // the inner block throws.
                    loadingChange.dismissDialog.postValue(false)
                    // errors reported by the response are handled apart from request failures
                    runCatching {
                        coroutineScope {
                            if(it.isSuccess){
                                val data = it.getResponseData()
                                if (data is LinkedTreeMap<*, *>) {
                                    GsonUtils.fromJson(JsonUtils.toJson(data), Any::class.java)
                                }
                                ResourceUtils.showToast(getString(R.string.delete_successful))
                                block()
                            }else{
                                // This throw sends a server-reported failure to the inner
                                // onFailure, which shows its message as a toast and hands it to
                                // ErrorHandler.
                                throw AppException(it.responseCode, it.responseMsg,it.responseMsg)
                            }
                        }
                    }.onFailure { e ->
                        e.message?.let { message -> ResourceUtils.showToast(message) }
                        e.printStackTrace()
                        val ex=ExceptionMapper.toAppException(e,true)
                        ErrorHandler.handleException(ex)
                    }
                }.onFailure {
                    loadingChange.dismissDialog.postValue(false)
                    // A failed request is only logged, not shown as a toast, unlike the inner
                    // failure path.
                    it.message?.let { message -> LogUtil.error(message, this@AiShowcaseViewModel.javaClass.simpleName, true) }
                    it.printStackTrace()
                    val ex=ExceptionMapper.toAppException(it,true)
                    ErrorHandler.handleException(ex)
                }
            }
        }

    }

    /**
     * page defaults to currentPage. mid, type and page are all sent as strings.
     */
    fun loadCards(mid:String,type:Int,page:Int=currentPage){
        val loading = getString(R.string.in_network_requesting)
        viewModelScope.launch {
            runCatching {
                NetworkApiService.request<Any>("/v1/ai/queryAiCards",hashMapOf("mid" to mid,"type" to type.toString(),"page" to page.toString()))
            }.onSuccess {
                loadingChange.dismissDialog.postValue(false)
                // errors reported by the response are handled apart from request failures
                runCatching {
                    coroutineScope {
                        if(it.isSuccess){
                            val data = it.getResponseData()
                            // Gson may give the body as a generic map; re-serializing it to JSON
                            // turns it into a typed QueryMyCardBean. Any other type is cast
                            // directly, and a failed cast is caught by the inner runCatching.
                            val bean = if (data is LinkedTreeMap<*, *>) {
                                GsonUtils.fromJson(JsonUtils.toJson(data), QueryMyCardBean::class.java)
                            } else {
                                data as QueryMyCardBean
                            }
                            // For example, a successful page 2 sets currentPage to 3, so the next
                            // default call asks for page 3.
                            currentPage=page+1
                            cards.updateList(bean.list,page==1)
                            // The first page always reports -1, even when it has items. Later
                            // pages report their size, for example 0 when the server returns
                            // nothing more.
                            loadState.value=if(page==1) -1 else bean.list.size
                        }else{
                            throw AppException(it.responseCode, it.responseMsg,it.responseMsg)
                        }
                    }
                }.onFailure { e ->
                    e.message?.let { message -> ResourceUtils.showToast(message) }
                    e.printStackTrace()
                    val ex=ExceptionMapper.toAppException(e,true)
                    ErrorHandler.handleException(ex)
                    // Only this one error code gives -3. Every other failure, including a cast or
                    // parse error, gives -2.
                    if (ex.errorCode == ErrorHandler.getSecondCode()) {
                        loadState.value=-3
                    }else{
                        loadState.value=-2
                    }
                }
            }.onFailure {
                loadingChange.dismissDialog.postValue(false)
                it.message?.let { message -> LogUtil.error(message, this@AiShowcaseViewModel.javaClass.simpleName, true) }
                it.printStackTrace()
                val ex=ExceptionMapper.toAppException(it,true)
                ErrorHandler.handleException(ex)
                if (ex.errorCode == ErrorHandler.getSecondCode()) {
                    loadState.value=-3
                }else{
                    loadState.value=-2
                }
            }
        }
    }

    /**
     * Sends type 2 when the card is already the cover, to unset it, and type 1 to set it. Does
     * nothing when bean.id is null.
     */
    fun updateCover(bean: CardListBean,success:()->Unit){
        val id = bean.id
        if(id!=null){
            val loading = getString(R.string.in_network_requesting)
            viewModelScope.launch {
                runCatching {
                    NetworkApiService.postWithParams<Any>("/v1/ai/setCover",hashMapOf("id" to id,"type" to (if(bean.isCover) 2 else 1)))
                }.onSuccess {
                    loadingChange.dismissDialog.postValue(false)
                    // errors reported by the response are handled apart from request failures
                    runCatching {
                        coroutineScope {
                            if(it.isSuccess){
                                val data = it.getResponseData()
                                if (data is LinkedTreeMap<*, *>) {
                                    GsonUtils.fromJson(JsonUtils.toJson(data), Any::class.java)
                                }
                                if(bean.isCover){
                                    ResourceUtils.showToast(getString(R.string.unset_as_cover))
                                    bean.isCover=false
                                }else{
                                    // Uses identity (===), so only this exact instance becomes the
                                    // cover. Every other item in cards, even one that is equal to
                                    // it, is cleared.
                                    cards.value.forEach {
                                        it.isCover=it===bean
                                    }
                                    ResourceUtils.showToast(getString(R.string.set_as_cover_successful))
                                }
                                // Runs after the local isCover flags are updated, so the callback
                                // sees the new state.
                                success()
                            }else{
                                throw AppException(it.responseCode, it.responseMsg,it.responseMsg)
                            }
                        }
                    }.onFailure { e ->
                        e.message?.let { message -> ResourceUtils.showToast(message) }
                        e.printStackTrace()
                        val ex=ExceptionMapper.toAppException(e,true)
                        ErrorHandler.handleException(ex)
                    }
                }.onFailure {
                    loadingChange.dismissDialog.postValue(false)
                    it.message?.let { message -> LogUtil.error(message, this@AiShowcaseViewModel.javaClass.simpleName, true) }
                    it.printStackTrace()
                    val ex=ExceptionMapper.toAppException(it,true)
                    ErrorHandler.handleException(ex)
                }
            }
        }

    }
}
