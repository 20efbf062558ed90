package cn.dranevex.fso.crediteasemanager.iamgecache;

/**
 * 头像变化观察者
 */
public interface ProfileChangedObserver {

    /**
     * @param fileName 新头像的本地文件
     */
    void updateProfileImage(String fileName);
}
