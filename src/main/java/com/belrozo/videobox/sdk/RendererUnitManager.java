/*
 * Keeps a set of SDK video and share renderer units for each rendering view id and drives their
 * lifecycle through the conference's video and share session managers. A single shared instance
 * maps each view id to a ViewUnits holder. createDummyUnit is the only method that adds a holder,
 * so it must run for a view before the active, user, preview or share creators, which fetch the
 * holder and write into it without a null check. toRendererUnitInfo turns layout requests given in
 * percent into pixel rectangles before any unit is built or updated. Release methods tear units
 * down and clear their slots, and setIdleState decides which unit across all views carries the
 * watermark.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.IRendererUnit;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.HashMap;
import java.util.Map;

import us.zoom.sdk.MobileRTCRenderInfo;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;

/**
 * All units it owns live in viewUnits; a view id with no entry makes every update, release, notify
 * and refresh method return without doing anything.
 */
public class RendererUnitManager {

    /**
     * Created on the first getInstance call and never reset by this class, so unit state persists
     * across all later calls.
     */
    private static RendererUnitManager instance;
    /**
     * Keyed by view id; an entry exists only after createDummyUnit succeeded for that id, and
     * releaseView removes it.
     */
    private Map<Integer, ViewUnits> viewUnits = new HashMap<>();

    /**
     * Runs once, on the first getInstance call, so the default unit resources are set up before
     * any unit is created through this manager.
     */
    private RendererUnitManager() {
        SDKVideoUnit.initDefaultResources();
    }

    /**
     * Synchronized so that threads racing on the first call still end up sharing one instance.
     */
    public static synchronized RendererUnitManager getInstance() {
        if (instance == null) {
            instance = new RendererUnitManager();
        }
        return instance;
    }

    /**
     * Checks the preview, active, user and share units but not the dummy unit, so a view holding
     * only its dummy counts as empty; createShare relies on this.
     */
    private boolean hasAnyUnit(int viewId) {
        return hasPreview(viewId) || hasActiveVideo(viewId) || hasUserVideos(viewId) || hasShare(viewId);
    }

    private boolean hasActiveVideo(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        return unit != null && unit.activeUnit != null;
    }

    private boolean hasUserVideos(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        return unit != null && unit.userUnits.size() > 0;
    }

    private boolean hasUserVideo(int viewId, long userId) {
        ViewUnits unit = viewUnits.get(viewId);
        return unit != null && unit.userUnits.containsKey(userId);
    }

    public boolean hasDummyUnit(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        return unit != null && unit.dummyUnit != null;
    }

    private boolean hasShare(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        return unit != null && unit.shareUnit != null;
    }

    private boolean hasPreview(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        return unit != null && unit.previewUnit != null;
    }

    /**
     * Scans every view, including the one being changed; setIdleState uses it so that it never
     * places a second watermark while one is already shown anywhere.
     */
    private boolean anyWatermarkShown() {
        for (Map.Entry<Integer, ViewUnits> entry : viewUnits.entrySet()) {
            ViewUnits unit = entry.getValue();
            if (unit != null && unit.watermarkShown) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the new GL view size to every unit present in the view, dummy first and user units
     * last; empty slots and null map values are skipped.
     */
    public void notifyViewSizeChanged(int width, int height, int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.dummyUnit != null) {
            unit.dummyUnit.onGLViewSizeChanged(width, height);
        }
        if (unit.previewUnit != null) {
            unit.previewUnit.onGLViewSizeChanged(width, height);
        }
        if (unit.activeUnit != null) {
            unit.activeUnit.onGLViewSizeChanged(width, height);
        }
        if (unit.shareUnit != null) {
            unit.shareUnit.onGLViewSizeChanged(width, height);
        }
        for (Map.Entry<Long, SDKVideoUnit> entry : unit.userUnits.entrySet()) {
            IRendererUnit userUnit = entry.getValue();
            if (userUnit != null) {
                userUnit.onGLViewSizeChanged(width, height);
            }
        }
    }

    /**
     * Runs idle handling on the view's active unit and all its user units, then manages the
     * watermark. With idle false, every watermark in this view is hidden and the view's flag is
     * cleared. With idle true and the platform requiring a watermark, it is shown on the active
     * unit, or else on a reserve user unit, but only when no view currently shows one.
     */
    public void setIdleState(int viewId, boolean idle) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        unit.active = idle;

        // Reserve choice: the first non-null user unit visited, replaced by each later unit that
        // reports itself as the local user, so a local-user unit wins when there is one; HashMap
        // iteration order decides among several candidates.
        SDKVideoUnit reserve = null;

        if (unit.activeUnit != null) {
            unit.activeUnit.onIdle();
            if (!idle) {
                unit.activeUnit.setWaterMarkVisible(false);
            }
        }

        for (Map.Entry<Long, SDKVideoUnit> entry : unit.userUnits.entrySet()) {
            SDKVideoUnit userUnit = entry.getValue();
            if (userUnit != null) {
                userUnit.onIdle();
                if (!idle) {
                    userUnit.setWaterMarkVisible(false);
                }
                if (reserve == null || userUnit.isMySelf()) {
                    reserve = userUnit;
                }
            }

        }

        if (!idle) {
            unit.watermarkShown = false;
        }

        // Example: with views A and B, if A already shows the watermark, this call for B leaves B
        // without one even when idle is true.
        if (PTApp.getInstance().isSdkNeedWaterMark() && idle && !anyWatermarkShown() && !unit.watermarkShown) {
            if (unit.activeUnit != null) {
                unit.activeUnit.setWaterMarkVisible(true);
            } else if (reserve != null) {
                reserve.setWaterMarkVisible(true);
            } else {
                // With neither an active unit nor any user unit, the flag stays false, so a later
                // call can still place the watermark once a unit exists.
                return;
            }
            unit.watermarkShown = true;
        }
    }

    /**
     * Only the share unit receives the destination area; views without a share unit ignore the
     * call.
     */
    public void onShareDestAreaChanged(int left, int top, int width, int height, int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.shareUnit != null) {
            unit.shareUnit.destAreaChanged(left, top, width, height);
        }
    }

    /**
     * Reapplies layout and display options to the view's existing active unit and never creates
     * one. toRendererUnitInfo clamps the percent fields of info in place, even when the view or
     * the unit turns out to be absent.
     */
    public void updateActiveVideoInfo(MobileRTCVideoUnitRenderInfo info, int orgWidth, int orgHeight, int viewId) {

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return;
        }

        RendererUnitInfo unitInfo = toRendererUnitInfo(info, orgWidth, orgHeight);

        ViewUnits vu = viewUnits.get(viewId);
        if (vu == null) {
            return;
        }

        if (vu.activeUnit != null) {
            vu.activeUnit.updateUnitInfo(orgWidth, orgHeight, unitInfo);
            vu.activeUnit.setUserNameVisible(info.is_username_visible, false);
            vu.activeUnit.setBorderVisible(info.is_border_visible);
            vu.activeUnit.setBackgroundColor(info.backgroud_color);
            vu.activeUnit.setCanShowAudioOff(info.is_show_audio_off);
            vs.setAspectMode(vu.activeUnit.getRendererInfo(), info.aspect_mode);
        }

    }


    /**
     * Works like updateActiveVideoInfo, but for the unit registered under userId; an unknown user
     * id or a null stored value leaves everything unchanged.
     */
    public void updateUserVideoInfo(MobileRTCVideoUnitRenderInfo info, int orgWidth, int orgHeight, int viewId, long userId) {

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return;
        }

        RendererUnitInfo unitInfo = toRendererUnitInfo(info, orgWidth, orgHeight);

        ViewUnits vu = viewUnits.get(viewId);
        if (vu == null) {
            return;
        }

        if (!vu.userUnits.containsKey(userId)) {
            return;
        }

        SDKVideoUnit unit = vu.userUnits.get(userId);

        if (unit != null) {
            unit.updateUnitInfo(orgWidth, orgHeight, unitInfo);
            unit.setUserNameVisible(info.is_username_visible, false);
            unit.setBorderVisible(info.is_border_visible);
            unit.setBackgroundColor(info.backgroud_color);
            unit.setCanShowAudioOff(info.is_show_audio_off);
            vs.setAspectMode(unit.getRendererInfo(), info.aspect_mode);
        }

    }

    /**
     * Applies only layout, border, background and aspect mode to the preview; the user name and
     * audio-off options in info are not forwarded here.
     */
    public void updatePreviewInfo(MobileRTCVideoUnitRenderInfo info, int orgWidth, int orgHeight, int viewId) {

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return;
        }

        RendererUnitInfo unitInfo = toRendererUnitInfo(info, orgWidth, orgHeight);

        ViewUnits vu = viewUnits.get(viewId);
        if (vu == null) {
            return;
        }

        if (vu.previewUnit != null) {
            vu.previewUnit.updateUnitInfo(orgWidth, orgHeight, unitInfo);
            vu.previewUnit.setBorderVisible(info.is_border_visible);
            vu.previewUnit.setBackgroundColor(info.backgroud_color);
            vs.setAspectMode(vu.previewUnit.getRendererInfo(), info.aspect_mode);
        }

    }

    /**
     * After updating, returns the share unit's renderer handle from getRendererInfo, or 0 when the
     * view or its share unit is missing. createShare uses -1 for failure instead, so callers must
     * check each method's own failure value.
     */
    public long updateShareInfo(RendererUnitInfo rendererUnitInfo, int orgWidth, int orgHeight, int viewId) {
        ViewUnits vu = viewUnits.get(viewId);
        if (vu == null) {
            return 0L;
        }

        if (vu.shareUnit != null) {
            vu.shareUnit.updateUnitInfo(rendererUnitInfo, orgWidth, orgHeight);
            return vu.shareUnit.getRendererInfo();
        }

        return 0L;
    }

    /**
     * For each view, starts video on the first user unit whose key the conference status
     * recognizes as the local user. The break stops after one unit per view, so a second
     * local-user unit in the same view is left alone. Returns early when there is no conference
     * status.
     */
    public void startAllMyVideos() {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return;
        }

        for (Map.Entry<Integer, ViewUnits> entryViewUnit : viewUnits.entrySet()) {
            ViewUnits unit = entryViewUnit.getValue();
            if (unit == null) {
                continue;
            }

            if (unit.userUnits != null) {
                for (Map.Entry<Long, SDKVideoUnit> entryUnit : unit.userUnits.entrySet()) {
                    long userId = entryUnit.getKey();
                    if (confStatus.isMyself(userId)) {
                        SDKVideoUnit videoUnitMySelf = entryUnit.getValue();
                        videoUnitMySelf.startVideo();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Mirrors startAllMyVideos, calling stopVideo(false) on at most one local-user unit per view.
     */
    public void stopAllMyVideos() {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return;
        }

        for (Map.Entry<Integer, ViewUnits> entryViewUnit : viewUnits.entrySet()) {
            ViewUnits unit = entryViewUnit.getValue();
            if (unit == null) {
                continue;
            }

            if (unit.userUnits != null) {
                for (Map.Entry<Long, SDKVideoUnit> entryUnit : unit.userUnits.entrySet()) {
                    long userId = entryUnit.getKey();
                    if (confStatus.isMyself(userId)) {
                        SDKVideoUnit videoUnitMySelf = entryUnit.getValue();
                        videoUnitMySelf.stopVideo(false);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Re-runs assignActiveUser on the view's existing active unit so that it is bound to the
     * current active video user; no unit is created.
     */
    public void refreshActiveUnit(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.activeUnit != null) {
            assignActiveUser(unit.activeUnit);
        }
    }

    /**
     * Refreshes the active unit first, then the user unit matching userId, so one call updates
     * both slots.
     */
    public void refreshUnitsForUser(long userId, int viewId) {
        refreshActiveUnit(viewId);
        refreshUnitUser(userId, viewId);
    }

    /**
     * Creates the view's active video unit and refuses when one already exists or when the view
     * shows a share. Returns true only when a unit was built; false also covers the case where
     * leaving the conference has completed, because createVideoUnit2 then returns null.
     */
    public boolean createActiveVideo(MobileRTCVideoUnitRenderInfo info, int orgWidth, int orgHeight, int viewId) {

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return false;
        }

        if (hasActiveVideo(viewId) || hasShare(viewId)) {
            return false;
        }
        RendererUnitInfo unitInfo = toRendererUnitInfo(info, orgWidth, orgHeight);
        SDKVideoUnit unit = createVideoUnit2(unitInfo, orgWidth, orgHeight, viewId);
        if (unit != null) {
            unit.setUnitName("ActiveVideo_" + viewId);
            unit.setUserNameVisible(info.is_username_visible, false);
            unit.setBorderVisible(info.is_border_visible);
            unit.setBackgroundColor(info.backgroud_color);
            unit.setCanShowAudioOff(info.is_show_audio_off);
            // Options are applied before onCreate and the user is assigned after it, the same
            // order createUserVideo follows.
            vs.setAspectMode(unit.getRendererInfo(), info.aspect_mode);
            unit.onCreate();
            assignActiveUser(unit);
            // The holder is read only now, after the unit exists; createDummyUnit places it, so
            // that method must already have run for viewId.
            ViewUnits vu = viewUnits.get(viewId);
            vu.activeUnit = unit;
            return true;
        }
        return false;
    }

    /**
     * Allows one unit per user id per view: a second call for the same pair returns false, as does
     * any call while the view shows a share.
     */
    public boolean createUserVideo(MobileRTCVideoUnitRenderInfo info, int orgWidth, int orgHeight, int viewId, long userId) {

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return false;
        }

        if (hasUserVideo(viewId, userId) || hasShare(viewId)) {
            return false;
        }

        RendererUnitInfo unitInfo = toRendererUnitInfo(info, orgWidth, orgHeight);
        SDKVideoUnit unit = createVideoUnit2(unitInfo, orgWidth, orgHeight, viewId);
        if (unit != null) {
            // Type 0 is set here, whereas assignActiveUser sets type 1 on the units it picks a
            // user for.
            unit.setType(0);
            unit.setUnitName("Video_" + viewId + "_" + userId);
            unit.setUserNameVisible(info.is_username_visible, false);
            unit.setBorderVisible(info.is_border_visible);
            unit.setBackgroundColor(info.backgroud_color);
            unit.setCanShowAudioOff(info.is_show_audio_off);
            vs.setAspectMode(unit.getRendererInfo(), info.aspect_mode);
            unit.onCreate();
            // The user is bound after onCreate, and the map key stored below is the same userId
            // that refreshUnitUser and the start and stop methods later match against.
            unit.setUser(userId);
            ViewUnits vu = viewUnits.get(viewId);
            vu.userUnits.put(userId, unit);
            return true;
        }
        return false;
    }

    /**
     * Builds the placeholder unit that anchors a view. It reuses the view's existing holder or
     * makes a new one, destroys any previous dummy through the session manager, and stores the new
     * one. This is the only place a holder enters viewUnits, so the view's other creators depend
     * on it having succeeded.
     */
    public boolean createDummyUnit(int orgWidth, int orgHeight, int viewId) {
        if (ConfUI.getInstance().isLeaveComplete()) {
            return false;
        }
        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return false;
        }

        // Built with a fixed one-pixel rectangle at the origin instead of a caller-supplied
        // percent layout.
        SDKVideoUnit unit = vs.createVideoUnit(true, orgWidth, orgHeight, new RendererUnitInfo(0, 0, 1, 1), viewId);
        if (unit != null) {
            ViewUnits vu = new ViewUnits();
            if (viewUnits.containsKey(viewId) && viewUnits.get(viewId) != null) {
                vu = viewUnits.get(viewId);
            }
            // The old dummy is destroyed only after the new one exists, so a failed creation
            // leaves the previous dummy in place.
            if (vu.dummyUnit != null) {
                vs.destroyVideoUnit(vu.dummyUnit);
            }
            vu.dummyUnit = unit;

            viewUnits.put(viewId, vu);
            return true;
        }
        return false;
    }

    /**
     * Creates the local camera preview unit and starts it on the session's default camera; refuses
     * when a preview or share already exists in the view.
     */
    public boolean createPreview(MobileRTCVideoUnitRenderInfo info, int orgWidth, int orgHeight, int viewId) {

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return false;
        }

        if (hasPreview(viewId) || hasShare(viewId)) {
            return false;
        }

        RendererUnitInfo unitInfo = toRendererUnitInfo(info, orgWidth, orgHeight);
        SDKVideoUnit unit = createVideoUnit2(unitInfo, orgWidth, orgHeight, viewId);
        if (unit != null) {
            unit.setUnitName("MyPreview_" + viewId);
            unit.setBorderVisible(info.is_border_visible);
            unit.setBackgroundColor(info.backgroud_color);
            unit.setCanShowAudioOff(info.is_show_audio_off);
            vs.setAspectMode(unit.getRendererInfo(), info.aspect_mode);
            unit.onCreate();
            unit.startPreview(vs.getDefaultCameraToUse());
            ViewUnits vu = viewUnits.get(viewId);
            vu.previewUnit = unit;
            return true;
        }
        return false;
    }

    /**
     * A share unit needs a view that holds nothing but its dummy: any preview, active, user or
     * share unit makes this return -1. On success, returns the share unit's renderer handle.
     */
    public long createShare(RendererUnitInfo rendererUnitInfo, int orgWidth, int orgHeight, int viewId, long userId) {
        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        if (vs == null) {
            return -1L;
        }
        if (hasAnyUnit(viewId)) {
            return -1L;
        }

        SDKShareUnit shareUnit = createShareUnit(rendererUnitInfo, orgWidth, orgHeight, viewId);
        if (shareUnit != null) {
            shareUnit.onCreate();
            shareUnit.setUser(userId);
            ViewUnits vu = viewUnits.get(viewId);
            vu.shareUnit = shareUnit;
            return shareUnit.getRendererInfo();
        }
        return -1L;
    }

    /**
     * Releases every unit, including the dummy, then drops the holder, so a later createDummyUnit
     * starts a fresh ViewUnits with watermarkShown false.
     */
    public void releaseView(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit != null) {
            releaseActiveVideo(viewId);
            releasePreview(viewId);
            releaseUserVideos(viewId);
            releaseShare(viewId);
            releaseDummyUnit(viewId);
        }
        // Runs even when no holder was found; removing an absent key changes nothing.
        viewUnits.remove(viewId);
    }

    /**
     * Works like releaseView but keeps the dummy unit and the holder, so units can be created
     * again for the same view without calling createDummyUnit first.
     */
    public void releaseViewUnits(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit != null) {
            releaseActiveVideo(viewId);
            releasePreview(viewId);
            releaseUserVideos(viewId);
            releaseShare(viewId);
        }
    }

    /**
     * Detaches the user and clears the renderer before onDestroy. If this unit carried the
     * watermark, the view flag is cleared so that the next idle call can place it elsewhere.
     */
    public void releaseActiveVideo(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.activeUnit != null) {
            unit.activeUnit.removeUser();
            unit.activeUnit.clearRenderer();
            unit.activeUnit.onDestroy();
            if (unit.activeUnit.isWaterMakeVisible()) {
                unit.watermarkShown = false;
            }
            unit.activeUnit = null;
        }
    }

    /**
     * Destroys every user unit with the same steps as releaseActiveVideo, then empties the map;
     * clearing once after the loop avoids changing the map while iterating over it.
     */
    public void releaseUserVideos(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        for (Map.Entry<Long, SDKVideoUnit> entry : unit.userUnits.entrySet()) {
            SDKVideoUnit userUnit = entry.getValue();
            if (userUnit != null) {
                userUnit.removeUser();
                userUnit.clearRenderer();
                userUnit.onDestroy();
                if (userUnit.isWaterMakeVisible()) {
                    unit.watermarkShown = false;
                }
            }
        }
        unit.userUnits.clear();
    }

    /**
     * Removes one user's unit; the key is removed even when its stored value is null.
     */
    public void releaseUserVideo(long userId, int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }

        if (!unit.userUnits.containsKey(userId)) {
            return;
        }

        SDKVideoUnit userUnit = unit.userUnits.get(userId);

        if (userUnit != null) {
            userUnit.removeUser();
            userUnit.clearRenderer();
            userUnit.onDestroy();
            if (userUnit.isWaterMakeVisible()) {
                unit.watermarkShown = false;
            }
        }

        unit.userUnits.remove(userId);
    }

    /**
     * Dummy units are destroyed through the session manager rather than through onDestroy. If no
     * video session is available, the dummy reference is kept, although releaseView still removes
     * the whole holder afterwards.
     */
    public void releaseDummyUnit(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.dummyUnit != null) {
            VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
            if (vs == null) {
                return;
            }
            vs.destroyVideoUnit(unit.dummyUnit);
            unit.dummyUnit = null;
        }
    }

    /**
     * setIdleState never picks the preview for the watermark, so no watermark flag is touched
     * here.
     */
    public void releasePreview(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.previewUnit != null) {
            unit.previewUnit.removeUser();
            unit.previewUnit.clearRenderer();
            unit.previewUnit.onDestroy();
            unit.previewUnit = null;
        }
    }

    /**
     * The share unit only gets onDestroy; once the slot is null, hasShare no longer blocks
     * createActiveVideo, createUserVideo or createPreview.
     */
    public void releaseShare(int viewId) {
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null) {
            return;
        }
        if (unit.shareUnit != null) {
            unit.shareUnit.onDestroy();
            unit.shareUnit = null;
        }
    }

    /**
     * Picks the user that an active-style unit shows. Without a user list, only webinar attendees
     * get an assignment, to the fixed id 1. In a view-only meeting, any nonzero active video id is
     * replaced by 1; with one client, nothing is assigned; with two clients, the peer's node id is
     * used. Then, for a positive id, two clients bind that id; otherwise the unit gets 1, unless
     * the session is in manual mode, where the session's selected user is bound.
     */
    private void assignActiveUser(SDKVideoUnit unit) {
        long activeVideoUserId = ConfUI.getInstance().getActiveVideo();
        CmmUserList userList = ConfMgr.getInstance().getUserList();
        if (userList == null) {
            if (ConfMgr.getInstance().isWebinarAttendee()) {
                unit.setType(1);
                unit.setUser(1);
            }
            return;
        }
        int userCount = ConfMgr.getInstance().getClientWithoutOnHoldUserCount(true);

        if (ConfMgr.getInstance().isViewOnlyMeeting()) {
            if (activeVideoUserId == 0) {
                return;
            }
            activeVideoUserId = 1;

        } else if (userCount == 1) {
            return;
        } else if (userCount == 2) {
            // When the peer lookup returns null, the active video id read from ConfUI is kept and
            // used below.
            CmmUser peerUser = userList.getPeerUser(false, true);

            if (peerUser != null) {
                activeVideoUserId = peerUser.getNodeId();
            }
        }

        // Example: with three clients, no manual mode and active id 5, the unit is bound to 1, not
        // 5; with two clients and peer node 7, it is bound to 7.
        if (activeVideoUserId > 0 && unit != null) {
            unit.setType(1);
            VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();

            if (userCount == 2) {
                unit.setUser(activeVideoUserId);
            } else {
                // In manual mode, the computed active id is discarded in favour of the session's
                // selected user, even if the two differ.
                if (vs == null || !vs.isManualMode()) {
                    unit.setUser(1);
                } else {
                    activeVideoUserId = vs.getSelectedUser();
                    unit.setUser(activeVideoUserId);
                }
            }
        }
    }

    /**
     * Finds the first user unit whose key the conference status treats as the same user as nodeId
     * and calls setUser again with that stored key; other units are untouched, and a missing
     * status or holder makes it return early.
     */
    private void refreshUnitUser(long nodeId, int viewId) {
        CmmConfStatus confStatus = ConfMgr.getInstance().getConfStatusObj();
        if (confStatus == null) {
            return;
        }
        ViewUnits unit = viewUnits.get(viewId);
        if (unit == null || unit.userUnits == null) {
            return;
        }

        for (Map.Entry<Long, SDKVideoUnit> entry : unit.userUnits.entrySet()) {
            if (confStatus.isSameUser(nodeId, entry.getKey())) {
                SDKVideoUnit targetUnit = entry.getValue();
                targetUnit.setUser(entry.getKey());
                break;
            }
        }
    }

    /**
     * Converts a percent layout into pixels of the given view size. Each percent is clamped to
     * 0..100 by writing back into the caller's object, so the caller's info holds the clamped
     * values afterwards.
     */
    private RendererUnitInfo toRendererUnitInfo(MobileRTCRenderInfo worldRendererUnitInfo, int worldWidth, int worldHeight) {
        if (worldRendererUnitInfo.xPercent < 0) {
            worldRendererUnitInfo.xPercent = 0;
        } else if (worldRendererUnitInfo.xPercent > 100) {
            worldRendererUnitInfo.xPercent = 100;
        }
        if (worldRendererUnitInfo.yPercent < 0) {
            worldRendererUnitInfo.yPercent = 0;
        } else if (worldRendererUnitInfo.yPercent > 100) {
            worldRendererUnitInfo.yPercent = 100;
        }
        if (worldRendererUnitInfo.widthPercent < 0) {
            worldRendererUnitInfo.widthPercent = 0;
        } else if (worldRendererUnitInfo.widthPercent > 100) {
            worldRendererUnitInfo.widthPercent = 100;
        }
        if (worldRendererUnitInfo.heightPercent < 0) {
            worldRendererUnitInfo.heightPercent = 0;
        } else if (worldRendererUnitInfo.heightPercent > 100) {
            worldRendererUnitInfo.heightPercent = 100;
        }
        // Example: xPercent 25 and widthPercent 150 on an 800-wide view give x 200 and width 800,
        // after widthPercent is clamped to 100; integer division truncates, so 33 percent of 999
        // gives 329.
        int x = worldRendererUnitInfo.xPercent * worldWidth / 100;
        int y = worldRendererUnitInfo.yPercent * worldHeight / 100;
        int width = worldRendererUnitInfo.widthPercent * worldWidth / 100;
        int height = worldRendererUnitInfo.heightPercent * worldHeight / 100;
        return new RendererUnitInfo(x, y, width, height);
    }

    /**
     * Returns null once leaving the conference has completed, which the create methods report as
     * false. The video session is not checked again here; every caller has already verified it
     * before calling.
     */
    private SDKVideoUnit createVideoUnit2(RendererUnitInfo rendererUnitInfo, int orgWidth, int orgHeight, int viewId) {

        if (ConfUI.getInstance().isLeaveComplete()) {
            return null;
        }

        VideoSessionMgr vs = ConfMgr.getInstance().getVideoObj();
        return vs.createVideoUnit(false, orgWidth, orgHeight, rendererUnitInfo, viewId);
    }

    /**
     * Returns null after leaving completes or when there is no share session; createShare then
     * returns -1.
     */
    private SDKShareUnit createShareUnit(RendererUnitInfo rendererUnitInfo, int orgWidth, int orgHeight, int viewId) {

        if (ConfUI.getInstance().isLeaveComplete()) {
            return null;
        }

        ShareSessionMgr ss = ConfMgr.getInstance().getShareObj();
        if (ss == null) {
            return null;
        }
        return ss.createSDKShareUnit(orgWidth, orgHeight, rendererUnitInfo, viewId);
    }

    /**
     * Holds everything one view owns: at most one each of dummy, active, preview and share unit,
     * plus one video unit per user id.
     */
    class ViewUnits {
        SDKVideoUnit dummyUnit;
        SDKVideoUnit activeUnit;
        SDKVideoUnit previewUnit;
        SDKShareUnit shareUnit;
        Map<Long, SDKVideoUnit> userUnits = new HashMap<>();
        /**
         * Holds the last idle argument passed to setIdleState for this view.
         */
        boolean active;
        /**
         * True while setIdleState has set one of this view's units to show the watermark; cleared
         * when that unit is released or when the view leaves idle.
         */
        boolean watermarkShown = false;
    }

}
