/*
 * Plain data holder for one search result describing a user, page or group, filled field by field
 * and read by UserSearchAdapter, which unboxes isPage, isGroup and celebrity and so needs them
 * non-null for any item it shows.
 */
package com.chat.pickzon.app.Search;

public final class SearchItem {

     public String profile_pic, first_name, last_name, username, signup_type,userId, videos,
          pageId, pageName, pageImage, pagedescription, pagecategory
     ,pageFollowerCount, pageBrand, pageuserId, pagePrivacy, groupId, groupName, groupImage, groupUserId, groupfollowerCount, groupDesp,
             groupCategory, groupPrivacy,gender,Tiktokname, fb_id;
     String userlocation, userprofilePic, userjobProfile,userstatusType,status;
     public Integer isLike, isPage, isGroup, celebrity;

}
