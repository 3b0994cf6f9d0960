/*
 * Flattens an AI character summary into a Parcel and rebuilds it, one field at a time in a fixed
 * order. writeToParcel and createFromParcel must stay in step, since any field added, removed or
 * moved on one side shifts every later read. Scalars and strings go in directly, SweetInfo goes
 * through Java serialization, CreatorInfo is written as a nested Parcelable, and the optional
 * profile list uses its own presence flag.
 */
package com.prinerix.ailover.msg.beans

import android.os.Parcel
import android.os.Parcelable
import com.prinerix.ailover.diy.beans.CreatorInfo
import com.prinerix.ailover.info.model.SweetInfo

data class SimpleAiInfoBean(
    val mid: Long,
    val nickname: String,
    val headPic: String,
    val bgImg: ArrayList<String>,
    val aiType: Int,
    var aiCallUser: String,
    var sweetInfo: SweetInfo,
    var creatorInfo: CreatorInfo?,
    val plotId: Long,
    val cardId: Int,
    var userProfileList: List<UserProfileBean>?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mid)
        parcel.writeString(nickname)
        parcel.writeString(headPic)
        parcel.writeStringList(bgImg)
        parcel.writeInt(aiType)
        parcel.writeString(aiCallUser)
        parcel.writeSerializable(sweetInfo)
        // writeParcelable records the class as well as the object, so a null creatorInfo comes
        // back as null.
        parcel.writeParcelable(creatorInfo, flags)
        parcel.writeLong(plotId)
        parcel.writeInt(cardId)
        // Presence flag: 0 means null and nothing follows. 1 is followed by the size and then each
        // profile inline, so two profiles write 1, then 2, then both records.
        if (userProfileList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userProfileList!!.size)
            userProfileList!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleAiInfoBean> {
        override fun createFromParcel(parcel: Parcel): SimpleAiInfoBean {

            val id = parcel.readLong()
            val nickName = parcel.readString()
            val headPic = parcel.readString()
            val bgImg = parcel.createStringArrayList()
            val aiType = parcel.readInt()
            val aiCallUser = parcel.readString()
            val sweetInfo = parcel.readSerializable() as SweetInfo
            // The class loader of this bean resolves the CreatorInfo class that is named in the
            // parcel.
            val creatorInfo = parcel.readParcelable<CreatorInfo>(SimpleAiInfoBean::class.java.classLoader)
            val plotId = parcel.readLong()
            val cardId = parcel.readInt()


            // An empty list was written as 1 and then 0, so it reads back as an empty list, not
            // null.
            val userProfileList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = arrayListOf<UserProfileBean>()

                for (i in 0 until size) {
                    list.add(UserProfileBean.createFromParcel(parcel))
                }
                list
            }

            return SimpleAiInfoBean(
                id,
                nickName,
                headPic,
                bgImg,
                aiType,
                aiCallUser,
                sweetInfo!!,
                creatorInfo,
                plotId,
                cardId,
                userProfileList
            )
        }

        override fun newArray(size: Int): Array<SimpleAiInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
