/*
 * Defines string keys, each equal to its own constant name, for team-member info, request-selector
 * settings, team id lists and collection-screen options, plus one path for the collection screen.
 */
package com.chen.apilibrary.contact;

public class MainRouterConstant {
    public static final String KEY_CURRENT_TEAM_MEMBER_INFO = "KEY_CURRENT_TEAM_MEMBER_INFO";

    /**
     * 请求选择器bean
     */
    public static final String KEY_REQUEST_SELECTOR_BEAN = "KEY_REQUEST_SELECTOR_BEAN";
    public static final String KEY_REQUEST_SELECTOR_BEAN_ENABLE = "KEY_REQUEST_SELECTOR_BEAN_ENABLE";
    public static final String KEY_TEAM_ID_LIST = "KEY_TEAM_ID_LIST";
    public static final String KEY_REQUEST_TEAM_IS_MULTIPLE = "KEY_REQUEST_TEAM_IS_MULTIPLE";

    //-------------我的收藏-------------
    public static final String PATH_MY_COLLECTION_ACTIVITY = "PATH_MY_COLLECTION_ACTIVITY";  //  我的收藏Activity
    public static final String KEY_COLLECTION_LOCAL_PATH = "KEY_COLLECTION_LOCAL_PATH";  //  收藏文件本地路径
    public static final String KEY_COLLECTION_TYPE = "KEY_COLLECTION_TYPE";  //  收藏文件分类
    public static final String KEY_MY_COLLECTION_IS_SELECT = "KEY_MY_COLLECTION_IS_SELECT";//  是否可以选择
}
