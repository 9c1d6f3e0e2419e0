package com.tencent.portal.mapping.auto.generated;

import com.tencent.intoo.analyse.data.DirData;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.component.karaoke.KaraokeMakeStruct;
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct;
import com.tencent.intoo.toproduction.data.GalleryBaseParam;
import com.tencent.intoo.toproduction.data.TemplateDetailParam;
import com.tencent.portal.Destination;
import com.tencent.portal.Mapping;
import com.tencent.portal.Parameter;
import com.tencent.portal.annotations.NotProguard;
import com.tencent.portal.RealMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import norlarex.UgcItem;

/**
 * Kept out of shrinking. Each route maps a URL to an activity class name given as a string, so
 * renaming a class needs the matching string changed here.
 */
@NotProguard
public class PortalMappingGroup_Module_main implements Mapping.Factory {
    @Override
    public Mapping create() {
        Mapping mapping = new RealMapping();

        // Both parameters are required, so a jump that lacks from_page or uid is expected to be
        // refused. uid is declared as Long here, but several other routes declare it as String or
        // Integer.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/profile").type("activity").target("com.tencent.intoo.module.my.userpage.ui.UserActivity").parameter(Parameter.create().name("from_page").optional(false).type(String.class).build()).parameter(Parameter.create().name("uid").optional(false).type(Long.class).build()).build());
        // All three parameters are optional, so a bare URL is enough to open this page.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/follow").type("activity").target("com.tencent.intoo.module.my.follow.FollowActivity").parameter(Parameter.create().name("type").optional(true).type(String.class).build()).parameter(Parameter.create().name("uid").optional(true).type(String.class).build()).parameter(Parameter.create().name("gender").optional(true).type(String.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/permission_home").type("activity").target("com.tencent.intoo.module.permission.IntooBasePermissionActivity").build());
        // The parameter name carries an activity-style prefix, so the sender must use the same
        // dotted key exactly.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/detail").type("activity").target("com.tencent.intoo.module.video_play.PopUpVideoActivity").parameter(Parameter.create().name("VideoPlayActivity.msg_item").optional(true).type(Serializable.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/like").type("activity").target("com.tencent.intoo.module.like.LikeDetailActivity").parameter(Parameter.create().name("share_id").optional(false).type(String.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/module_editor_home").type("activity").target("com.tencent.intoo.module.editor.EditorActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/feed").type("activity").target("com.tencent.intoo.module.main.MainTabActivity").parameter(Parameter.create().name("bottom_tab_index").optional(true).type(Integer.class).build()).parameter(Parameter.create().name("feed_index").optional(true).type(Integer.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/module_location_home").type("activity").target("com.tencent.intoo.module.location.LocationSettingActivity").parameter(Parameter.create().name("from").optional(true).type(String.class).build()).build());
        // The same tagid key is declared as Long here and as String on music_home, so one caller
        // value cannot suit both routes.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/topic_home").type("activity").target("com.tencent.intoo.module.group.ui.topic.TopicActivity").parameter(Parameter.create().name("from_page").optional(true).type(String.class).build()).parameter(Parameter.create().name("tagid").optional(false).type(Long.class).build()).build());
        // Both tagid and emg_type are required, while from_page may be left out.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/music_home").type("activity").target("com.tencent.intoo.module.group.ui.music.MusicDetailActivity").parameter(Parameter.create().name("from_page").optional(true).type(String.class).build()).parameter(Parameter.create().name("tagid").optional(false).type(String.class).build()).parameter(Parameter.create().name("emg_type").optional(false).type(Integer.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/picture_editor_home").type("activity").target("com.tencent.intoo.picture.PictureEditorActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/loginRecommendPeople").type("activity").target("com.tencent.intoo.module.rec_people.LoginRecPeopleActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/recommendPeople").type("activity").target("com.tencent.intoo.module.rec_people.RecommendPeopleActivity").build());
        // ArrayList is given as a raw type, so the element type of read_comment_ids is not checked
        // here.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/message_comment_list").type("activity").target("com.tencent.intoo.module.message.MessageCommentListActivity").parameter(Parameter.create().name("last_update_timestamp").optional(true).type(Long.class).build()).parameter(Parameter.create().name("read_comment_ids").optional(true).type(ArrayList.class).build()).build());
        // The key FromPage is capitalised, unlike from_page elsewhere. It is required, while msgId
        // is optional.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/notifyCenter").type("activity").target("com.tencent.intoo.module.message.MessageActivity").parameter(Parameter.create().name("msgId").optional(true).type(String.class).build()).parameter(Parameter.create().name("FromPage").optional(false).type(String.class).build()).build());
        // The keys are prefixed with VideoPlayActivity even though the target is
        // PictureDetailActivity, so senders must use these exact prefixed names.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/long_picture_detail").type("activity").target("com.tencent.intoo.module.video_play.long_picture.PictureDetailActivity").parameter(Parameter.create().name("VideoPlayActivity.ugc_item").optional(true).type(UgcItem.class).build()).parameter(Parameter.create().name("VideoPlayActivity.from").optional(false).type(String.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/musiclib_module_library_home").type("activity").target("com.tencent.intoo.module.musiclibrary.MusicLibraryActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/musiclib_cate_list").type("activity").target("com.tencent.intoo.module.musiclibrary.MusicLibraryCatListActivity").build());
        // Four of the five parameters are required; only timestamp may be missing. Its type is
        // String, not Long.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/edit_preview").type("activity").target("com.tencent.intoo.module.my.edit.EditPreviewActivity").parameter(Parameter.create().name("type").optional(false).type(Integer.class).build()).parameter(Parameter.create().name("uid").optional(false).type(String.class).build()).parameter(Parameter.create().name("uri").optional(false).type(String.class).build()).parameter(Parameter.create().name("timestamp").optional(true).type(String.class).build()).parameter(Parameter.create().name("from_page").optional(false).type(String.class).build()).build());
        // uid is declared as Integer on this route but as String on edit_main and edit_preview.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/edit_second").type("activity").target("com.tencent.intoo.module.my.edit.EditSecondActivity").parameter(Parameter.create().name("uid").optional(false).type(Integer.class).build()).parameter(Parameter.create().name("origin_data").optional(false).type(String.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/edit_main").type("activity").target("com.tencent.intoo.module.my.edit.EditMainActivity").parameter(Parameter.create().name("uid").optional(false).type(String.class).build()).parameter(Parameter.create().name("from_page").optional(false).type(String.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/webview_main").type("activity").target("com.tencent.intoo.module.webactivity.WebViewActivity").build());
        // The required gallery parameter is declared together with the GalleryInterceptor, which
        // is referenced by name and runs for this route.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/workshop").type("activity").target("com.tencent.intoo.module.main.manufacture.GalleryActivity").parameter(Parameter.create().name("GalleryActivity.inputParam").optional(false).type(GalleryBaseParam.class).build()).interceptor("GalleryInterceptor").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/template_market").type("activity").target("com.tencent.intoo.module.main.manufacture.TemplateMarketActivity").build());
        // Six of the seven parameters are required; only the topic may be missing. One key is
        // prefixed with GalleryActivity rather than PreviewActivity, so senders must copy each key
        // exactly.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/preview").type("activity").target("com.tencent.intoo.module.main.manufacture.preview.PreviewActivity").parameter(Parameter.create().name("PreviewActivity.current_file").optional(false).type(MediaFileData.class).build()).parameter(Parameter.create().name("PreviewActivity.current_dir").optional(false).type(DirData.class).build()).parameter(Parameter.create().name("PreviewActivity.preview_type").optional(false).type(Integer.class).build()).parameter(Parameter.create().name("PreviewActivity.previous_selected_count").optional(false).type(Integer.class).build()).parameter(Parameter.create().name("GalleryActivity.from").optional(false).type(String.class).build()).parameter(Parameter.create().name("PreviewActivity.current_select_index").optional(false).type(Integer.class).build()).parameter(Parameter.create().name("PreviewActivity.topic").optional(true).type(ParcelableJceStruct.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/template_detail").type("activity").target("com.tencent.intoo.module.main.manufacture.TemplateDetailActivity").parameter(Parameter.create().name("input_param").optional(false).type(TemplateDetailParam.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/module_editor_trim_time_home").type("activity").target("com.tencent.intoo.module.editor.trim_time.TrimTimeActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/global_search").type("activity").target("com.tencent.intoo.module.global.search.GlobalSearchActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/production_home").type("activity").target("com.tencent.intoo.production.ProductionActivity").parameter(Parameter.create().name("story_id").optional(true).type(String.class).build()).build());
        // The key arrayList is declared with the raw List interface, so any list type passes the
        // declared-type check.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/p_cover").type("activity").target("com.tencent.intoo.module.publish.p_cover.CoverActivity").parameter(Parameter.create().name("arrayList").optional(true).type(List.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/hot_tag").type("activity").target("com.tencent.intoo.module.publish.hottag.HotTagActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/change_cover").type("activity").target("com.tencent.intoo.module.publish.cover.ChangeCoverActivity").build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/share_privilege").type("activity").target("com.tencent.intoo.module.publish.privilege.SharePrivilegeActivity").build());
        // Only the source key is required. It and the topic key embed the full route URL as a
        // prefix, so changing this URL without changing those keys makes the required key no
        // longer match the route. The three ArrayList parameters have unchecked element types.
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/publish").type("activity").target("com.tencent.intoo.module.publish.publish.PublishActivity").parameter(Parameter.create().name("intoo://intoo.com/publish.source_from").optional(false).type(String.class).build()).parameter(Parameter.create().name("TaskId").optional(true).type(String.class).build()).parameter(Parameter.create().name("effectId").optional(true).type(String.class).build()).parameter(Parameter.create().name("mId").optional(true).type(String.class).build()).parameter(Parameter.create().name("bgmType").optional(true).type(Integer.class).build()).parameter(Parameter.create().name("kgMid").optional(true).type(String.class).build()).parameter(Parameter.create().name("singerMid").optional(true).type(String.class).build()).parameter(Parameter.create().name("category_info_list").optional(true).type(ArrayList.class).build()).parameter(Parameter.create().name("intoo://intoo.com/publish.topic_item").optional(true).type(ParcelableJceStruct.class).build()).parameter(Parameter.create().name("file_ids").optional(true).type(ArrayList.class).build()).parameter(Parameter.create().name("karaoke_struct").optional(true).type(KaraokeMakeStruct.class).build()).parameter(Parameter.create().name("music_start").optional(true).type(Long.class).build()).parameter(Parameter.create().name("photos").optional(true).type(ArrayList.class).build()).parameter(Parameter.create().name("publish_type").optional(true).type(Integer.class).build()).build());
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/template_editor_home").type("activity").target("com.tencent.intoo.template.TemplateEditorActivity").build());
        return mapping;
    }
}
