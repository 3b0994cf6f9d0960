/*
 * Maps a view inflated from one of this module's layouts to its binding object for the data
 * binding library. getDataBinder turns a layout resource id into a local number from 1 to 88
 * through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag string and builds the matching
 * binding class. getLayoutId works the other way, from tag string to layout id through
 * InnerLayoutIdLookup, and convertBrIdToString names a variable id through InnerBrLookup. The
 * tables are filled once in static initializers and only read by the methods here.
 * collectDependencies supplies two further mappers for layouts this one does not know.
 */
package com.torletor.chatbot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torletor.chatbot.databinding.ActivityAiInfoBindingImpl;
import com.torletor.chatbot.databinding.ActivityAiPicGenerateBindingImpl;
import com.torletor.chatbot.databinding.ActivityAiPicGenerateDetailBindingImpl;
import com.torletor.chatbot.databinding.ActivityAiRecommendBindingImpl;
import com.torletor.chatbot.databinding.ActivityConversationBindingImpl;
import com.torletor.chatbot.databinding.ActivityDiyAiLoverBindingImpl;
import com.torletor.chatbot.databinding.ActivityDiyDeleteCoverBindingImpl;
import com.torletor.chatbot.databinding.ActivityDiySaveBindingImpl;
import com.torletor.chatbot.databinding.ActivityEditDiyInfoBindingImpl;
import com.torletor.chatbot.databinding.ActivityEditGalleryBindingImpl;
import com.torletor.chatbot.databinding.ActivityEditInfoBindingImpl;
import com.torletor.chatbot.databinding.ActivityHomeRankBindingImpl;
import com.torletor.chatbot.databinding.ActivityHomeSearchBindingImpl;
import com.torletor.chatbot.databinding.ActivityImgLookBindingImpl;
import com.torletor.chatbot.databinding.ActivityLoginBindingImpl;
import com.torletor.chatbot.databinding.ActivityMainBindingImpl;
import com.torletor.chatbot.databinding.ActivityMsgSettingBindingImpl;
import com.torletor.chatbot.databinding.ActivityPicSelectorBindingImpl;
import com.torletor.chatbot.databinding.ActivitySettingBindingImpl;
import com.torletor.chatbot.databinding.ActivitySettingDevBindingImpl;
import com.torletor.chatbot.databinding.ActivityShowcaseLargeImgBindingImpl;
import com.torletor.chatbot.databinding.ActivityUrlSimpleBindingImpl;
import com.torletor.chatbot.databinding.ActivityWebviewBindingImpl;
import com.torletor.chatbot.databinding.FragmentAboutBindingImpl;
import com.torletor.chatbot.databinding.FragmentAccountProtectionBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiInfoPhotoListBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiPicGenerateResultBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiPicGenerateSetBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiShowcaseBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiShowcaseListBindingImpl;
import com.torletor.chatbot.databinding.FragmentAiinfoCollectBindingImpl;
import com.torletor.chatbot.databinding.FragmentCallBindingImpl;
import com.torletor.chatbot.databinding.FragmentConversationBindingImpl;
import com.torletor.chatbot.databinding.FragmentConversationListBindingImpl;
import com.torletor.chatbot.databinding.FragmentConversationViewpagerBindingImpl;
import com.torletor.chatbot.databinding.FragmentDestroyAccountBindingImpl;
import com.torletor.chatbot.databinding.FragmentDestroyCodeBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyAiGenerateListBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyBaseInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyCharacterBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyListBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyMainBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyPicBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyPicGenerateFreeBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyPicGenerateFreeResultBindingImpl;
import com.torletor.chatbot.databinding.FragmentDiyVoiceBindingImpl;
import com.torletor.chatbot.databinding.FragmentEditDiyInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentEditinfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentEditplotBindingImpl;
import com.torletor.chatbot.databinding.FragmentEnterPhoneBindingImpl;
import com.torletor.chatbot.databinding.FragmentEnterVerifycodeBindingImpl;
import com.torletor.chatbot.databinding.FragmentFeedbackBindingImpl;
import com.torletor.chatbot.databinding.FragmentFeedbackDetailsBindingImpl;
import com.torletor.chatbot.databinding.FragmentFeedbackHistoryBindingImpl;
import com.torletor.chatbot.databinding.FragmentGenerateMainBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeCardBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeChildBindingImpl;
import com.torletor.chatbot.databinding.FragmentHomeRankingsBindingImpl;
import com.torletor.chatbot.databinding.FragmentIllustratedHandbookBindingImpl;
import com.torletor.chatbot.databinding.FragmentImglookBindingImpl;
import com.torletor.chatbot.databinding.FragmentLoginBindingImpl;
import com.torletor.chatbot.databinding.FragmentMeBindingImpl;
import com.torletor.chatbot.databinding.FragmentMedalWallBindingImpl;
import com.torletor.chatbot.databinding.FragmentMsgReceiveSettingsBindingImpl;
import com.torletor.chatbot.databinding.FragmentReportBindingImpl;
import com.torletor.chatbot.databinding.FragmentSafetyBindingImpl;
import com.torletor.chatbot.databinding.FragmentSetBindingImpl;
import com.torletor.chatbot.databinding.FragmentShowcaseBindingImpl;
import com.torletor.chatbot.databinding.FragmentSystemConversationBindingImpl;
import com.torletor.chatbot.databinding.FragmentTeenModeExplainBindingImpl;
import com.torletor.chatbot.databinding.FragmentTeenModePasswordBindingImpl;
import com.torletor.chatbot.databinding.FragmentTeenModeVerifyPasswordBindingImpl;
import com.torletor.chatbot.databinding.FragmentUserInfoBindingImpl;
import com.torletor.chatbot.databinding.FragmentVideoPlayBindingImpl;
import com.torletor.chatbot.databinding.FragmentWebviewBindingImpl;
import com.torletor.chatbot.databinding.ItemDiyListBindingImpl;
import com.torletor.chatbot.databinding.ItemHomeRankings3BindingImpl;
import com.torletor.chatbot.databinding.ItemHomeRankingsBindingImpl;
import com.torletor.chatbot.databinding.ItemIllustratedHandbookBindingImpl;
import com.torletor.chatbot.databinding.ItemSearchListBindingImpl;
import com.torletor.chatbot.databinding.ItemShowcaseBindingImpl;
import com.torletor.chatbot.databinding.ItemUserInfoAiBindingImpl;
import com.torletor.chatbot.databinding.LayoutAiAndSelectBindingImpl;
import com.torletor.chatbot.databinding.LayoutAiRecommendPageBindingImpl;
import com.torletor.chatbot.databinding.LayoutOpenVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every answer comes from the static tables below, so separate instances
 * behave identically. The overrides fill the DataBinderMapper contract, answering null or 0 for
 * anything outside these tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get answers 0 for a missing key, and
   * getDataBinder reads 0 as an unknown layout. Each number must be unique and must stay a
   * compile-time constant, since the switch in getDataBinder uses these fields as case labels and
   * a non-constant value would not compile there.
   */
  public static final int LAYOUT_ACTIVITYAIINFO = 1;

  /**
   * The numbers follow the ascending order of the layout file names: activity_ layouts take 1 to
   * 23, fragment_ layouts 24 to 78, item_ layouts 79 to 85 and layout_ layouts 86 to 88. Lookups
   * only need the values to be distinct and to agree across the table and the switch, so this
   * order is a convention, not a requirement.
   */
  public static final int LAYOUT_ACTIVITYAIPICGENERATE = 2;

  public static final int LAYOUT_ACTIVITYAIPICGENERATEDETAIL = 3;

  public static final int LAYOUT_ACTIVITYAIRECOMMEND = 4;

  public static final int LAYOUT_ACTIVITYCONVERSATION = 5;

  public static final int LAYOUT_ACTIVITYDIYAILOVER = 6;

  public static final int LAYOUT_ACTIVITYDIYDELETECOVER = 7;

  public static final int LAYOUT_ACTIVITYDIYSAVE = 8;

  public static final int LAYOUT_ACTIVITYEDITDIYINFO = 9;

  public static final int LAYOUT_ACTIVITYEDITGALLERY = 10;

  public static final int LAYOUT_ACTIVITYEDITINFO = 11;

  public static final int LAYOUT_ACTIVITYHOMERANK = 12;

  public static final int LAYOUT_ACTIVITYHOMESEARCH = 13;

  public static final int LAYOUT_ACTIVITYIMGLOOK = 14;

  public static final int LAYOUT_ACTIVITYLOGIN = 15;

  public static final int LAYOUT_ACTIVITYMAIN = 16;

  public static final int LAYOUT_ACTIVITYMSGSETTING = 17;

  public static final int LAYOUT_ACTIVITYPICSELECTOR = 18;

  public static final int LAYOUT_ACTIVITYSETTING = 19;

  public static final int LAYOUT_ACTIVITYSETTINGDEV = 20;

  public static final int LAYOUT_ACTIVITYSHOWCASELARGEIMG = 21;

  public static final int LAYOUT_ACTIVITYURLSIMPLE = 22;

  /**
   * Last activity_ value; LAYOUT_FRAGMENTABOUT continues at 24. Inserting a new activity layout
   * here in name order would shift every later number, while appending it at 89 leaves existing
   * numbers alone. Either works as long as the table and the switch refer to the constant rather
   * than to a literal.
   */
  public static final int LAYOUT_ACTIVITYWEBVIEW = 23;

  public static final int LAYOUT_FRAGMENTABOUT = 24;

  public static final int LAYOUT_FRAGMENTACCOUNTPROTECTION = 25;

  public static final int LAYOUT_FRAGMENTAIINFO = 26;

  public static final int LAYOUT_FRAGMENTAIINFOPHOTO = 27;

  public static final int LAYOUT_FRAGMENTAIINFOPHOTOLIST = 28;

  public static final int LAYOUT_FRAGMENTAIPICGENERATERESULT = 29;

  public static final int LAYOUT_FRAGMENTAIPICGENERATESET = 30;

  public static final int LAYOUT_FRAGMENTAISHOWCASE = 31;

  public static final int LAYOUT_FRAGMENTAISHOWCASELIST = 32;

  /**
   * Belongs to fragment_aiinfo_collect, which has no underscore between ai and info. Stripping
   * underscores makes this name read like LAYOUT_FRAGMENTAIINFO (26) plus a suffix, but the two
   * are separate layouts with separate tags. It sorts after the ai_showcase names because an
   * underscore comes before the letter i in character order.
   */
  public static final int LAYOUT_FRAGMENTAIINFOCOLLECT = 33;

  public static final int LAYOUT_FRAGMENTCALL = 34;

  public static final int LAYOUT_FRAGMENTCONVERSATION = 35;

  public static final int LAYOUT_FRAGMENTCONVERSATIONLIST = 36;

  public static final int LAYOUT_FRAGMENTCONVERSATIONVIEWPAGER = 37;

  public static final int LAYOUT_FRAGMENTDESTROYACCOUNT = 38;

  public static final int LAYOUT_FRAGMENTDESTROYCODE = 39;

  public static final int LAYOUT_FRAGMENTDIYAIGENERATELIST = 40;

  public static final int LAYOUT_FRAGMENTDIYBASEINFO = 41;

  public static final int LAYOUT_FRAGMENTDIYCHARACTER = 42;

  public static final int LAYOUT_FRAGMENTDIYLIST = 43;

  public static final int LAYOUT_FRAGMENTDIYMAIN = 44;

  public static final int LAYOUT_FRAGMENTDIYPIC = 45;

  public static final int LAYOUT_FRAGMENTDIYPICGENERATEFREE = 46;

  public static final int LAYOUT_FRAGMENTDIYPICGENERATEFREERESULT = 47;

  public static final int LAYOUT_FRAGMENTDIYVOICE = 48;

  public static final int LAYOUT_FRAGMENTEDITDIYINFO = 49;

  /**
   * Belongs to fragment_editinfo, not to fragment_edit_diy_info (49) or activity_edit_info (11).
   * The constant names drop every underscore, so the resource spelling has to be read from the put
   * call and the case that use this value.
   */
  public static final int LAYOUT_FRAGMENTEDITINFO = 50;

  public static final int LAYOUT_FRAGMENTEDITPLOT = 51;

  public static final int LAYOUT_FRAGMENTENTERPHONE = 52;

  public static final int LAYOUT_FRAGMENTENTERVERIFYCODE = 53;

  public static final int LAYOUT_FRAGMENTFEEDBACK = 54;

  public static final int LAYOUT_FRAGMENTFEEDBACKDETAILS = 55;

  public static final int LAYOUT_FRAGMENTFEEDBACKHISTORY = 56;

  public static final int LAYOUT_FRAGMENTGENERATEMAIN = 57;

  public static final int LAYOUT_FRAGMENTHOME = 58;

  public static final int LAYOUT_FRAGMENTHOMECARD = 59;

  public static final int LAYOUT_FRAGMENTHOMECHILD = 60;

  public static final int LAYOUT_FRAGMENTHOMERANKINGS = 61;

  public static final int LAYOUT_FRAGMENTILLUSTRATEDHANDBOOK = 62;

  public static final int LAYOUT_FRAGMENTIMGLOOK = 63;

  public static final int LAYOUT_FRAGMENTLOGIN = 64;

  /**
   * Value 65 for fragment_me. LAYOUT_FRAGMENTMEDALWALL (66) starts with the same letters, but the
   * tag checks compare whole strings, so neither layout can match the other's tag.
   */
  public static final int LAYOUT_FRAGMENTME = 65;

  public static final int LAYOUT_FRAGMENTMEDALWALL = 66;

  public static final int LAYOUT_FRAGMENTMSGRECEIVESETTINGS = 67;

  public static final int LAYOUT_FRAGMENTREPORT = 68;

  public static final int LAYOUT_FRAGMENTSAFETY = 69;

  public static final int LAYOUT_FRAGMENTSET = 70;

  public static final int LAYOUT_FRAGMENTSHOWCASE = 71;

  public static final int LAYOUT_FRAGMENTSYSTEMCONVERSATION = 72;

  public static final int LAYOUT_FRAGMENTTEENMODEEXPLAIN = 73;

  public static final int LAYOUT_FRAGMENTTEENMODEPASSWORD = 74;

  public static final int LAYOUT_FRAGMENTTEENMODEVERIFYPASSWORD = 75;

  public static final int LAYOUT_FRAGMENTUSERINFO = 76;

  public static final int LAYOUT_FRAGMENTVIDEOPLAY = 77;

  public static final int LAYOUT_FRAGMENTWEBVIEW = 78;

  /**
   * First item_ layout at 79. Like every value here, the number is local to this class and
   * unrelated to the layout's resource id in R.
   */
  public static final int LAYOUT_ITEMDIYLIST = 79;

  /**
   * By name order item_home_rankings takes 80 and item_home_rankings3 takes 81. This is the
   * reverse of the import list, where ItemHomeRankings3BindingImpl sorts first because a digit
   * precedes a capital letter.
   */
  public static final int LAYOUT_ITEMHOMERANKINGS = 80;

  /**
   * Must stay distinct from 80 in all three places that use it: the table, the switch and the tag
   * key in InnerLayoutIdLookup.
   */
  public static final int LAYOUT_ITEMHOMERANKINGS3 = 81;

  public static final int LAYOUT_ITEMILLUSTRATEDHANDBOOK = 82;

  public static final int LAYOUT_ITEMSEARCHLIST = 83;

  public static final int LAYOUT_ITEMSHOWCASE = 84;

  public static final int LAYOUT_ITEMUSERINFOAI = 85;

  /**
   * The three layout_ layouts take the last numbers, 86 to 88, after the item_ group.
   */
  public static final int LAYOUT_LAYOUTAIANDSELECT = 86;

  public static final int LAYOUT_LAYOUTAIRECOMMENDPAGE = 87;

  /**
   * 88 is also the entry count of INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup and the
   * initial capacity given to both. Adding a layout takes four matching edits: a constant 89, a
   * put in the static block below, a case in getDataBinder and a key in InnerLayoutIdLookup.
   */
  public static final int LAYOUT_LAYOUTOPENVIP = 88;

  /**
   * Maps an R.layout resource id to the local number above. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so a lookup among 88 keys takes at most seven comparisons. An
   * absent key yields 0, which this class uses as its answer for a layout it does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // Runs once during class initialization, before any method here can read the table; the JVM
    // completes a class's static initializer before other threads can use the class. Insertion
    // order does not matter because SparseIntArray sorts its keys on put. Example:
    // R.layout.activity_ai_info is stored with value 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_info, LAYOUT_ACTIVITYAIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_pic_generate, LAYOUT_ACTIVITYAIPICGENERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_pic_generate_detail, LAYOUT_ACTIVITYAIPICGENERATEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_recommend, LAYOUT_ACTIVITYAIRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diy_ai_lover, LAYOUT_ACTIVITYDIYAILOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diy_delete_cover, LAYOUT_ACTIVITYDIYDELETECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diy_save, LAYOUT_ACTIVITYDIYSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_diy_info, LAYOUT_ACTIVITYEDITDIYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_gallery, LAYOUT_ACTIVITYEDITGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_info, LAYOUT_ACTIVITYEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_rank, LAYOUT_ACTIVITYHOMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_search, LAYOUT_ACTIVITYHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_look, LAYOUT_ACTIVITYIMGLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_setting, LAYOUT_ACTIVITYMSGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pic_selector, LAYOUT_ACTIVITYPICSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_dev, LAYOUT_ACTIVITYSETTINGDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_showcase_large_img, LAYOUT_ACTIVITYSHOWCASELARGEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_url_simple, LAYOUT_ACTIVITYURLSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // The fragment_ entries start here at 24. Each put pairs a resource id with the constant whose
    // name is the same file name stripped of underscores.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_protection, LAYOUT_FRAGMENTACCOUNTPROTECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_info, LAYOUT_FRAGMENTAIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_info_photo, LAYOUT_FRAGMENTAIINFOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_info_photo_list, LAYOUT_FRAGMENTAIINFOPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_pic_generate_result, LAYOUT_FRAGMENTAIPICGENERATERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_pic_generate_set, LAYOUT_FRAGMENTAIPICGENERATESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_showcase, LAYOUT_FRAGMENTAISHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_showcase_list, LAYOUT_FRAGMENTAISHOWCASELIST);
    // fragment_aiinfo_collect maps to 33, the value whose case expects the aiinfo tag and builds
    // FragmentAiinfoCollectBindingImpl. Pairing it with 26 instead would send the view to the
    // fragment_ai_info tag check, which would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aiinfo_collect, LAYOUT_FRAGMENTAIINFOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call, LAYOUT_FRAGMENTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_list, LAYOUT_FRAGMENTCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_viewpager, LAYOUT_FRAGMENTCONVERSATIONVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_destroy_account, LAYOUT_FRAGMENTDESTROYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_destroy_code, LAYOUT_FRAGMENTDESTROYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_ai_generate_list, LAYOUT_FRAGMENTDIYAIGENERATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_base_info, LAYOUT_FRAGMENTDIYBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_character, LAYOUT_FRAGMENTDIYCHARACTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_list, LAYOUT_FRAGMENTDIYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_main, LAYOUT_FRAGMENTDIYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_pic, LAYOUT_FRAGMENTDIYPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_pic_generate_free, LAYOUT_FRAGMENTDIYPICGENERATEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_pic_generate_free_result, LAYOUT_FRAGMENTDIYPICGENERATEFREERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diy_voice, LAYOUT_FRAGMENTDIYVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_diy_info, LAYOUT_FRAGMENTEDITDIYINFO);
    // fragment_editinfo maps to 50, and fragment_edit_diy_info, one line above, maps to 49.
    // Swapping the two constants would make each view fail its tag check with
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editinfo, LAYOUT_FRAGMENTEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editplot, LAYOUT_FRAGMENTEDITPLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_phone, LAYOUT_FRAGMENTENTERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_verifycode, LAYOUT_FRAGMENTENTERVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_details, LAYOUT_FRAGMENTFEEDBACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_history, LAYOUT_FRAGMENTFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate_main, LAYOUT_FRAGMENTGENERATEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_card, LAYOUT_FRAGMENTHOMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_child, LAYOUT_FRAGMENTHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_rankings, LAYOUT_FRAGMENTHOMERANKINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_illustrated_handbook, LAYOUT_FRAGMENTILLUSTRATEDHANDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imglook, LAYOUT_FRAGMENTIMGLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medal_wall, LAYOUT_FRAGMENTMEDALWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_receive_settings, LAYOUT_FRAGMENTMSGRECEIVESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_safety, LAYOUT_FRAGMENTSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set, LAYOUT_FRAGMENTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_showcase, LAYOUT_FRAGMENTSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_conversation, LAYOUT_FRAGMENTSYSTEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_mode_explain, LAYOUT_FRAGMENTTEENMODEEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_mode_password, LAYOUT_FRAGMENTTEENMODEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teen_mode_verify_password, LAYOUT_FRAGMENTTEENMODEVERIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_play, LAYOUT_FRAGMENTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    // item_ entries, values 79 to 85.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_diy_list, LAYOUT_ITEMDIYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_rankings, LAYOUT_ITEMHOMERANKINGS);
    // The digit keeps this a separate resource id from item_home_rankings on the line above, so
    // the two keys never collide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_rankings3, LAYOUT_ITEMHOMERANKINGS3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_illustrated_handbook, LAYOUT_ITEMILLUSTRATEDHANDBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list, LAYOUT_ITEMSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_showcase, LAYOUT_ITEMSHOWCASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info_ai, LAYOUT_ITEMUSERINFOAI);
    // layout_ entries close the table at 86 to 88.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_and_select, LAYOUT_LAYOUTAIANDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_recommend_page, LAYOUT_LAYOUTAIRECOMMENDPAGE);
    // Last put; the table now holds 88 entries, matching the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_open_vip, LAYOUT_LAYOUTOPENVIP);
  }

  /**
   * Returns the binding for a view inflated from one of this module's layouts. The layout id is
   * first turned into a local number; 0 means the layout is not in the table, and the method
   * returns null without touching the view. A known layout must have a root view tagged with
   * exactly the string its case expects, or an exception is thrown. Example:
   * R.layout.fragment_home gives 58, the tag must equal "layout/fragment_home_0", and a new
   * FragmentHomeBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with one argument returns 0 when layoutId is absent, so any layout id
    // outside the 88 entries lands on 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only values 1 to 88 are ever stored, so this test separates known layouts from everything
    // else; unknown layouts skip the tag read and reach the final return null.
    if(localizedLayoutId > 0) {
      // View.getTag returns Object, so the tag is compared below without a cast. It is read only
      // once the layout is known to be one of this module's.
      final Object tag = view.getTag();
      // A known layout with an untagged root throws here instead of returning null, so the caller
      // cannot mistake it for a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 88 stored values has a case, checked one by one against the constants, and
      // every case either returns or throws. For a known layout control therefore never leaves the
      // switch normally. There is no default branch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIINFO: {
          // equals is called on the literal, so a tag of any type can be compared: an Integer tag,
          // or a String with another suffix such as "layout/activity_ai_info_1", is simply unequal
          // and falls through to the throw.
          if ("layout/activity_ai_info_0".equals(tag)) {
            // The component passed in is handed to the constructor unchanged. This class keeps
            // neither the component nor the binding, so every call creates a new binding object.
            return new ActivityAiInfoBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows what was found.
          // For example, a view tagged "layout/fragment_me_0" passed with
          // R.layout.activity_ai_info gives "The tag for activity_ai_info is invalid. Received:
          // layout/fragment_me_0".
          throw new IllegalArgumentException("The tag for activity_ai_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIPICGENERATE: {
          if ("layout/activity_ai_pic_generate_0".equals(tag)) {
            return new ActivityAiPicGenerateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_pic_generate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIPICGENERATEDETAIL: {
          if ("layout/activity_ai_pic_generate_detail_0".equals(tag)) {
            return new ActivityAiPicGenerateDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_pic_generate_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIRECOMMEND: {
          if ("layout/activity_ai_recommend_0".equals(tag)) {
            return new ActivityAiRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATION: {
          if ("layout/activity_conversation_0".equals(tag)) {
            return new ActivityConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIYAILOVER: {
          if ("layout/activity_diy_ai_lover_0".equals(tag)) {
            return new ActivityDiyAiLoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_ai_lover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIYDELETECOVER: {
          if ("layout/activity_diy_delete_cover_0".equals(tag)) {
            return new ActivityDiyDeleteCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_delete_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIYSAVE: {
          if ("layout/activity_diy_save_0".equals(tag)) {
            return new ActivityDiySaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDIYINFO: {
          if ("layout/activity_edit_diy_info_0".equals(tag)) {
            return new ActivityEditDiyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_diy_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITGALLERY: {
          if ("layout/activity_edit_gallery_0".equals(tag)) {
            return new ActivityEditGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINFO: {
          if ("layout/activity_edit_info_0".equals(tag)) {
            return new ActivityEditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMERANK: {
          if ("layout/activity_home_rank_0".equals(tag)) {
            return new ActivityHomeRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESEARCH: {
          if ("layout/activity_home_search_0".equals(tag)) {
            return new ActivityHomeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMGLOOK: {
          if ("layout/activity_img_look_0".equals(tag)) {
            return new ActivityImgLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_img_look is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Trace: layoutId R.layout.activity_main gives 16 from the table, the tag
        // "layout/activity_main_0" matches, and ActivityMainBindingImpl is constructed. The same
        // call with a view tagged "layout/activity_login_0" throws, even though activity_login is
        // also a known layout.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGSETTING: {
          if ("layout/activity_msg_setting_0".equals(tag)) {
            return new ActivityMsgSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICSELECTOR: {
          if ("layout/activity_pic_selector_0".equals(tag)) {
            return new ActivityPicSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGDEV: {
          if ("layout/activity_setting_dev_0".equals(tag)) {
            return new ActivitySettingDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWCASELARGEIMG: {
          if ("layout/activity_showcase_large_img_0".equals(tag)) {
            return new ActivityShowcaseLargeImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_showcase_large_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYURLSIMPLE: {
          if ("layout/activity_url_simple_0".equals(tag)) {
            return new ActivityUrlSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_url_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTPROTECTION: {
          if ("layout/fragment_account_protection_0".equals(tag)) {
            return new FragmentAccountProtectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_protection is invalid. Received: " + tag);
        }
        // fragment_ai_info (26) expects "layout/fragment_ai_info_0". The fragment_ai_info_photo
        // and fragment_ai_info_photo_list cases that follow check their own full tags, and exact
        // equality keeps a photo view from matching here.
        case  LAYOUT_FRAGMENTAIINFO: {
          if ("layout/fragment_ai_info_0".equals(tag)) {
            return new FragmentAiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIINFOPHOTO: {
          if ("layout/fragment_ai_info_photo_0".equals(tag)) {
            return new FragmentAiInfoPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_info_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIINFOPHOTOLIST: {
          if ("layout/fragment_ai_info_photo_list_0".equals(tag)) {
            return new FragmentAiInfoPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_info_photo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIPICGENERATERESULT: {
          if ("layout/fragment_ai_pic_generate_result_0".equals(tag)) {
            return new FragmentAiPicGenerateResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_pic_generate_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIPICGENERATESET: {
          if ("layout/fragment_ai_pic_generate_set_0".equals(tag)) {
            return new FragmentAiPicGenerateSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_pic_generate_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAISHOWCASE: {
          if ("layout/fragment_ai_showcase_0".equals(tag)) {
            return new FragmentAiShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAISHOWCASELIST: {
          if ("layout/fragment_ai_showcase_list_0".equals(tag)) {
            return new FragmentAiShowcaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_showcase_list is invalid. Received: " + tag);
        }
        // The tag is spelled "layout/fragment_aiinfo_collect_0", without the underscore found in
        // fragment_ai_info's tag. The binding class name uses the same spelling,
        // FragmentAiinfoCollectBindingImpl.
        case  LAYOUT_FRAGMENTAIINFOCOLLECT: {
          if ("layout/fragment_aiinfo_collect_0".equals(tag)) {
            return new FragmentAiinfoCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aiinfo_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALL: {
          if ("layout/fragment_call_0".equals(tag)) {
            return new FragmentCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new FragmentConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATIONLIST: {
          if ("layout/fragment_conversation_list_0".equals(tag)) {
            return new FragmentConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATIONVIEWPAGER: {
          if ("layout/fragment_conversation_viewpager_0".equals(tag)) {
            return new FragmentConversationViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDESTROYACCOUNT: {
          if ("layout/fragment_destroy_account_0".equals(tag)) {
            return new FragmentDestroyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_destroy_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDESTROYCODE: {
          if ("layout/fragment_destroy_code_0".equals(tag)) {
            return new FragmentDestroyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_destroy_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYAIGENERATELIST: {
          if ("layout/fragment_diy_ai_generate_list_0".equals(tag)) {
            return new FragmentDiyAiGenerateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_ai_generate_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYBASEINFO: {
          if ("layout/fragment_diy_base_info_0".equals(tag)) {
            return new FragmentDiyBaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_base_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYCHARACTER: {
          if ("layout/fragment_diy_character_0".equals(tag)) {
            return new FragmentDiyCharacterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_character is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYLIST: {
          if ("layout/fragment_diy_list_0".equals(tag)) {
            return new FragmentDiyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYMAIN: {
          if ("layout/fragment_diy_main_0".equals(tag)) {
            return new FragmentDiyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYPIC: {
          if ("layout/fragment_diy_pic_0".equals(tag)) {
            return new FragmentDiyPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYPICGENERATEFREE: {
          if ("layout/fragment_diy_pic_generate_free_0".equals(tag)) {
            return new FragmentDiyPicGenerateFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_pic_generate_free is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYPICGENERATEFREERESULT: {
          if ("layout/fragment_diy_pic_generate_free_result_0".equals(tag)) {
            return new FragmentDiyPicGenerateFreeResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_pic_generate_free_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIYVOICE: {
          if ("layout/fragment_diy_voice_0".equals(tag)) {
            return new FragmentDiyVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITDIYINFO: {
          if ("layout/fragment_edit_diy_info_0".equals(tag)) {
            return new FragmentEditDiyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_diy_info is invalid. Received: " + tag);
        }
        // fragment_editinfo builds FragmentEditinfoBindingImpl. Its tag differs from the
        // fragment_edit_diy_info case above by underscores and "diy", so a mixed-up constant in
        // the table shows up here as an IllegalArgumentException rather than as a wrong binding.
        case  LAYOUT_FRAGMENTEDITINFO: {
          if ("layout/fragment_editinfo_0".equals(tag)) {
            return new FragmentEditinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPLOT: {
          if ("layout/fragment_editplot_0".equals(tag)) {
            return new FragmentEditplotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editplot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERPHONE: {
          if ("layout/fragment_enter_phone_0".equals(tag)) {
            return new FragmentEnterPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERVERIFYCODE: {
          if ("layout/fragment_enter_verifycode_0".equals(tag)) {
            return new FragmentEnterVerifycodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_verifycode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKDETAILS: {
          if ("layout/fragment_feedback_details_0".equals(tag)) {
            return new FragmentFeedbackDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKHISTORY: {
          if ("layout/fragment_feedback_history_0".equals(tag)) {
            return new FragmentFeedbackHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATEMAIN: {
          if ("layout/fragment_generate_main_0".equals(tag)) {
            return new FragmentGenerateMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECARD: {
          if ("layout/fragment_home_card_0".equals(tag)) {
            return new FragmentHomeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECHILD: {
          if ("layout/fragment_home_child_0".equals(tag)) {
            return new FragmentHomeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERANKINGS: {
          if ("layout/fragment_home_rankings_0".equals(tag)) {
            return new FragmentHomeRankingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_rankings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTILLUSTRATEDHANDBOOK: {
          if ("layout/fragment_illustrated_handbook_0".equals(tag)) {
            return new FragmentIllustratedHandbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_illustrated_handbook is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGLOOK: {
          if ("layout/fragment_imglook_0".equals(tag)) {
            return new FragmentImglookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imglook is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // fragment_me's tag shares its start with fragment_medal_wall's, but equals compares whole
        // strings, so "layout/fragment_medal_wall_0" fails here and matches only in the next case.
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDALWALL: {
          if ("layout/fragment_medal_wall_0".equals(tag)) {
            return new FragmentMedalWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medal_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGRECEIVESETTINGS: {
          if ("layout/fragment_msg_receive_settings_0".equals(tag)) {
            return new FragmentMsgReceiveSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_receive_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAFETY: {
          if ("layout/fragment_safety_0".equals(tag)) {
            return new FragmentSafetyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_safety is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSET: {
          if ("layout/fragment_set_0".equals(tag)) {
            return new FragmentSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWCASE: {
          if ("layout/fragment_showcase_0".equals(tag)) {
            return new FragmentShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYSTEMCONVERSATION: {
          if ("layout/fragment_system_conversation_0".equals(tag)) {
            return new FragmentSystemConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEENMODEEXPLAIN: {
          if ("layout/fragment_teen_mode_explain_0".equals(tag)) {
            return new FragmentTeenModeExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_explain is invalid. Received: " + tag);
        }
        // The password and verify-password layouts have similar tags; "_verify" alone separates
        // the next case's string from this one.
        case  LAYOUT_FRAGMENTTEENMODEPASSWORD: {
          if ("layout/fragment_teen_mode_password_0".equals(tag)) {
            return new FragmentTeenModePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEENMODEVERIFYPASSWORD: {
          if ("layout/fragment_teen_mode_verify_password_0".equals(tag)) {
            return new FragmentTeenModeVerifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teen_mode_verify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAY: {
          if ("layout/fragment_video_play_0".equals(tag)) {
            return new FragmentVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIYLIST: {
          if ("layout/item_diy_list_0".equals(tag)) {
            return new ItemDiyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_diy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMERANKINGS: {
          if ("layout/item_home_rankings_0".equals(tag)) {
            return new ItemHomeRankingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rankings is invalid. Received: " + tag);
        }
        // The digit sits before the _0 suffix: the tag is "layout/item_home_rankings3_0", and
        // ItemHomeRankings3BindingImpl is a different class from the ItemHomeRankingsBindingImpl
        // built in the case above.
        case  LAYOUT_ITEMHOMERANKINGS3: {
          if ("layout/item_home_rankings3_0".equals(tag)) {
            return new ItemHomeRankings3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_rankings3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMILLUSTRATEDHANDBOOK: {
          if ("layout/item_illustrated_handbook_0".equals(tag)) {
            return new ItemIllustratedHandbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_illustrated_handbook is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLIST: {
          if ("layout/item_search_list_0".equals(tag)) {
            return new ItemSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOWCASE: {
          if ("layout/item_showcase_0".equals(tag)) {
            return new ItemShowcaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_showcase is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERINFOAI: {
          if ("layout/item_user_info_ai_0".equals(tag)) {
            return new ItemUserInfoAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_info_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIANDSELECT: {
          if ("layout/layout_ai_and_select_0".equals(tag)) {
            return new LayoutAiAndSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_and_select is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAIRECOMMENDPAGE: {
          if ("layout/layout_ai_recommend_page_0".equals(tag)) {
            return new LayoutAiRecommendPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ai_recommend_page is invalid. Received: " + tag);
        }
        // Last case, value 88. If a layout were added to the table at 89 without a case after this
        // one, a known id would pass the tag-presence check, miss every case and return null.
        case  LAYOUT_LAYOUTOPENVIP: {
          if ("layout/layout_open_vip_0".equals(tag)) {
            return new LayoutOpenVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_open_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table gave 0, because every positive value returns or throws inside
    // the switch. Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant that receives the views as an array. It answers null for a null or empty array, then
   * applies the same table lookup and tag-presence check as the single-view method, using only
   * views[0]. The switch has no case labels, so after those checks it returns null for every
   * layout, known or not; only a known layout with an untagged first view throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] below cannot throw NullPointerException or
    // ArrayIndexOutOfBoundsException; an absent array and an empty one both answer null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for any layout id outside the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not examined here.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws here, even though the switch below
      // returns null for it otherwise.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels, so every value falls through to the return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for every input that does not throw, including all 88 known layouts.
    return null;
  }

  /**
   * Turns a root-view tag string back into its R.layout id, the reverse of the tag checks in
   * getDataBinder. Unknown tags and null both answer 0. Example: "layout/fragment_me_0" gives
   * R.layout.fragment_me, while "layout/fragment_me_1" or plain "fragment_me" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here, so this early return only skips the lookup;
    // it does not change the result.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact, case-sensitive String match through hashCode and equals.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing: returning tmpVal directly for a missing tag would
    // throw NullPointerException. 0 is the same answer INTERNAL_LAYOUT_ID_LOOKUP gives for an
    // unknown layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names the binding variable with local id localId, taken from InnerBrLookup. SparseArray.get
   * returns null for an absent key and no default is given, so ids outside 0 to 6 give null.
   * Example: 4 gives "viewModel", 5 gives "viewmodel", 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returned as found; a caller must handle null for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers for the library to consult: the androidx base adapters mapper first,
   * then a second mapper from another library package. A new ArrayList and new mapper instances
   * are built on every call, so a caller that changes the list affects only its own copy.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two add calls, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified names are needed because each of these mappers is named
    // DataBinderMapperImpl, the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Its position in the list is the order of the add calls: after the base adapters mapper.
    result.add(new com.zenlenix.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps small integer ids of binding variables to their names, seven entries from 0 to 6. The
   * names are case-sensitive, so viewModel (4), viewmodel (5) and vm (6) are three distinct
   * variables with three ids.
   */
  public static class InnerBrLookup {
    /**
     * SparseArray created with capacity 7, one slot per entry; as a static field it is shared by
     * all instances of the mapper.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 carries the name "_all"; the later ids follow the ascending character order of the
      // names, where the underscore sorts before lowercase letters and a capital M before a
      // lowercase m.
      sKeys.put(0, "_all");
      sKeys.put(1, "aiAndSelectViewModel");
      sKeys.put(2, "bean");
      sKeys.put(3, "click");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewmodel");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is a tag string and each value the
   * R.layout id of that layout, 88 pairs in all. getLayoutId reads it, and nothing in this class
   * writes to it after the static block.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 88 makes HashMap allocate a 128-slot table, whose resize threshold at
     * the default load factor of 0.75 is 96, so the 88 puts fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key must equal, character for character, the literal in the matching case of
      // getDataBinder. Round trip: "layout/activity_ai_info_0" gives R.layout.activity_ai_info
      // here, the table above maps that id to 1, and case 1 accepts the same string.
      sKeys.put("layout/activity_ai_info_0", R.layout.activity_ai_info);
      sKeys.put("layout/activity_ai_pic_generate_0", R.layout.activity_ai_pic_generate);
      sKeys.put("layout/activity_ai_pic_generate_detail_0", R.layout.activity_ai_pic_generate_detail);
      sKeys.put("layout/activity_ai_recommend_0", R.layout.activity_ai_recommend);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_diy_ai_lover_0", R.layout.activity_diy_ai_lover);
      sKeys.put("layout/activity_diy_delete_cover_0", R.layout.activity_diy_delete_cover);
      sKeys.put("layout/activity_diy_save_0", R.layout.activity_diy_save);
      sKeys.put("layout/activity_edit_diy_info_0", R.layout.activity_edit_diy_info);
      sKeys.put("layout/activity_edit_gallery_0", R.layout.activity_edit_gallery);
      sKeys.put("layout/activity_edit_info_0", R.layout.activity_edit_info);
      sKeys.put("layout/activity_home_rank_0", R.layout.activity_home_rank);
      sKeys.put("layout/activity_home_search_0", R.layout.activity_home_search);
      sKeys.put("layout/activity_img_look_0", R.layout.activity_img_look);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_msg_setting_0", R.layout.activity_msg_setting);
      sKeys.put("layout/activity_pic_selector_0", R.layout.activity_pic_selector);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_setting_dev_0", R.layout.activity_setting_dev);
      sKeys.put("layout/activity_showcase_large_img_0", R.layout.activity_showcase_large_img);
      sKeys.put("layout/activity_url_simple_0", R.layout.activity_url_simple);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      // fragment_ keys begin here; every key has the same shape: "layout/", the file name, then
      // "_0".
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_account_protection_0", R.layout.fragment_account_protection);
      sKeys.put("layout/fragment_ai_info_0", R.layout.fragment_ai_info);
      sKeys.put("layout/fragment_ai_info_photo_0", R.layout.fragment_ai_info_photo);
      sKeys.put("layout/fragment_ai_info_photo_list_0", R.layout.fragment_ai_info_photo_list);
      sKeys.put("layout/fragment_ai_pic_generate_result_0", R.layout.fragment_ai_pic_generate_result);
      sKeys.put("layout/fragment_ai_pic_generate_set_0", R.layout.fragment_ai_pic_generate_set);
      sKeys.put("layout/fragment_ai_showcase_0", R.layout.fragment_ai_showcase);
      sKeys.put("layout/fragment_ai_showcase_list_0", R.layout.fragment_ai_showcase_list);
      // "layout/fragment_aiinfo_collect_0" is a separate key from "layout/fragment_ai_info_0"
      // above, since the HashMap compares whole strings.
      sKeys.put("layout/fragment_aiinfo_collect_0", R.layout.fragment_aiinfo_collect);
      sKeys.put("layout/fragment_call_0", R.layout.fragment_call);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
      sKeys.put("layout/fragment_conversation_viewpager_0", R.layout.fragment_conversation_viewpager);
      sKeys.put("layout/fragment_destroy_account_0", R.layout.fragment_destroy_account);
      sKeys.put("layout/fragment_destroy_code_0", R.layout.fragment_destroy_code);
      sKeys.put("layout/fragment_diy_ai_generate_list_0", R.layout.fragment_diy_ai_generate_list);
      sKeys.put("layout/fragment_diy_base_info_0", R.layout.fragment_diy_base_info);
      sKeys.put("layout/fragment_diy_character_0", R.layout.fragment_diy_character);
      sKeys.put("layout/fragment_diy_list_0", R.layout.fragment_diy_list);
      sKeys.put("layout/fragment_diy_main_0", R.layout.fragment_diy_main);
      sKeys.put("layout/fragment_diy_pic_0", R.layout.fragment_diy_pic);
      sKeys.put("layout/fragment_diy_pic_generate_free_0", R.layout.fragment_diy_pic_generate_free);
      sKeys.put("layout/fragment_diy_pic_generate_free_result_0", R.layout.fragment_diy_pic_generate_free_result);
      sKeys.put("layout/fragment_diy_voice_0", R.layout.fragment_diy_voice);
      sKeys.put("layout/fragment_edit_diy_info_0", R.layout.fragment_edit_diy_info);
      // fragment_editinfo and fragment_edit_diy_info, one line above, are separate keys that lead
      // to separate layout ids.
      sKeys.put("layout/fragment_editinfo_0", R.layout.fragment_editinfo);
      sKeys.put("layout/fragment_editplot_0", R.layout.fragment_editplot);
      sKeys.put("layout/fragment_enter_phone_0", R.layout.fragment_enter_phone);
      sKeys.put("layout/fragment_enter_verifycode_0", R.layout.fragment_enter_verifycode);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_details_0", R.layout.fragment_feedback_details);
      sKeys.put("layout/fragment_feedback_history_0", R.layout.fragment_feedback_history);
      sKeys.put("layout/fragment_generate_main_0", R.layout.fragment_generate_main);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_card_0", R.layout.fragment_home_card);
      sKeys.put("layout/fragment_home_child_0", R.layout.fragment_home_child);
      sKeys.put("layout/fragment_home_rankings_0", R.layout.fragment_home_rankings);
      sKeys.put("layout/fragment_illustrated_handbook_0", R.layout.fragment_illustrated_handbook);
      sKeys.put("layout/fragment_imglook_0", R.layout.fragment_imglook);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_medal_wall_0", R.layout.fragment_medal_wall);
      sKeys.put("layout/fragment_msg_receive_settings_0", R.layout.fragment_msg_receive_settings);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_safety_0", R.layout.fragment_safety);
      sKeys.put("layout/fragment_set_0", R.layout.fragment_set);
      sKeys.put("layout/fragment_showcase_0", R.layout.fragment_showcase);
      sKeys.put("layout/fragment_system_conversation_0", R.layout.fragment_system_conversation);
      sKeys.put("layout/fragment_teen_mode_explain_0", R.layout.fragment_teen_mode_explain);
      sKeys.put("layout/fragment_teen_mode_password_0", R.layout.fragment_teen_mode_password);
      sKeys.put("layout/fragment_teen_mode_verify_password_0", R.layout.fragment_teen_mode_verify_password);
      sKeys.put("layout/fragment_user_info_0", R.layout.fragment_user_info);
      sKeys.put("layout/fragment_video_play_0", R.layout.fragment_video_play);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      // item_ keys, matching the item_ cases 79 to 85 in getDataBinder.
      sKeys.put("layout/item_diy_list_0", R.layout.item_diy_list);
      sKeys.put("layout/item_home_rankings_0", R.layout.item_home_rankings);
      // The rankings3 key keeps the digit before the _0 suffix and leads to
      // R.layout.item_home_rankings3, not to item_home_rankings.
      sKeys.put("layout/item_home_rankings3_0", R.layout.item_home_rankings3);
      sKeys.put("layout/item_illustrated_handbook_0", R.layout.item_illustrated_handbook);
      sKeys.put("layout/item_search_list_0", R.layout.item_search_list);
      sKeys.put("layout/item_showcase_0", R.layout.item_showcase);
      sKeys.put("layout/item_user_info_ai_0", R.layout.item_user_info_ai);
      sKeys.put("layout/layout_ai_and_select_0", R.layout.layout_ai_and_select);
      sKeys.put("layout/layout_ai_recommend_page_0", R.layout.layout_ai_recommend_page);
      // Last of the 88 keys. A layout added to INTERNAL_LAYOUT_ID_LOOKUP and the switch needs its
      // tag here too, or getLayoutId would answer 0 for that tag.
      sKeys.put("layout/layout_open_vip_0", R.layout.layout_open_vip);
    }
  }
}
