/*
 * Builds the binding for a large live-stream screen: it locates the views by id and passes them,
 * already cast, to the GoLivePreviewBinding2 constructor. The public constructor calls
 * ViewDataBinding.mapBindings with sViewsWithIds to fill a 113-slot array. Slot 0 is the root, and
 * each other slot comes from one table entry. The private constructor casts slots in the order the
 * superclass constructor takes its parameters, so the table, the slot numbers and the argument
 * order must change together. After that, the binding only tracks a dirty flag, which
 * invalidateAll sets, hasPendingBindings reports and executeBindings clears, with no values to
 * apply.
 */
package app.golive.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.chat.pickzon.R;

/**
 * Its only job is to fill GoLivePreviewBinding2's view references from this layout's tree. It
 * declares no variables, and it registers no observable fields.
 */
public final class LivePkBindingImpl2 extends GoLivePreviewBinding2  {

    /**
     * Null because the layout includes no other binding layouts, so every view other than the root
     * is found through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. A slot number here is the index the private
     * constructor reads. For example, R.id.camera_view_renderer at 2 becomes the
     * SurfaceViewRenderer cast from bindings[2].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is cast to FrameLayout in the constructor. The view with this id must be a
        // FrameLayout in the layout, or the cast throws ClassCastException when the binding is
        // built.
        sViewsWithIds.put(R.id.publisher_container, 1);
        sViewsWithIds.put(R.id.camera_view_renderer, 2);
        sViewsWithIds.put(R.id.relHost1Image, 3);
        sViewsWithIds.put(R.id.Pkhost1Image, 4);
        // R.id.clMain maps to slot 1 in ItemTopLiveUsersBindingImpl but to slot 5 here. Each class
        // keeps its own table, so slots don't carry from one layout to another. Here bindings[5]
        // is cast to ConstraintLayout.
        sViewsWithIds.put(R.id.clMain, 5);
        sViewsWithIds.put(R.id.pip_view_renderer, 6);
        // Slot 7 is cast to GLSurfaceView. The other video slots, 2, 6, 31 and 45, are cast to
        // SurfaceViewRenderer instead.
        sViewsWithIds.put(R.id.surface_view, 7);
        // Keyed by a raw numeric id rather than an R.id constant, which mapBindings handles the
        // same way. The same number maps to slot 2 in ItemTopLiveUsersBindingImpl, while here
        // bindings[8] is passed as a ConstraintLayout.
        sViewsWithIds.put(2131362511, 8);
        sViewsWithIds.put(2131363472, 9);
        sViewsWithIds.put(2131362515, 10);
        sViewsWithIds.put(R.id.imgProfileOwn, 11);
        sViewsWithIds.put(R.id.clProfileDetail, 12);
        sViewsWithIds.put(2131365681, 13);
        sViewsWithIds.put(R.id.verfiybadge, 14);
        sViewsWithIds.put(R.id.ivCoin, 15);
        sViewsWithIds.put(2131365609, 16);
        sViewsWithIds.put(2131363488, 17);
        sViewsWithIds.put(2131364856, 18);
        sViewsWithIds.put(R.id.llViews, 19);
        sViewsWithIds.put(R.id.imgView, 20);
        sViewsWithIds.put(2131365751, 21);
        sViewsWithIds.put(2131362518, 22);
        sViewsWithIds.put(R.id.ivArrowDown, 23);
        sViewsWithIds.put(R.id.ivMute, 24);
        sViewsWithIds.put(R.id.ivFlash, 25);
        sViewsWithIds.put(R.id.ivSwitchCamera, 26);
        sViewsWithIds.put(R.id.ivEdit, 27);
        sViewsWithIds.put(R.id.ivFilter, 28);
        sViewsWithIds.put(R.id.clViewPk, 29);
        sViewsWithIds.put(2131362534, 30);
        sViewsWithIds.put(R.id.PKcamera_view_renderer, 31);
        sViewsWithIds.put(2131362512, 32);
        sViewsWithIds.put(R.id.ivProfileHost1, 33);
        sViewsWithIds.put(R.id.tvNameHost1, 34);
        sViewsWithIds.put(R.id.ivRedDotHost1, 35);
        sViewsWithIds.put(R.id.ivCoinHost1, 36);
        sViewsWithIds.put(R.id.tvCoinCountHost1, 37);
        sViewsWithIds.put(2131363489, 38);
        sViewsWithIds.put(2131363154, 39);
        sViewsWithIds.put(2131365623, 40);
        // bindings[41], and slot 57 two entries below, are both cast to plain View, so they can
        // hold any view class.
        sViewsWithIds.put(R.id.cameraDivider, 41);
        sViewsWithIds.put(2131362535, 42);
        sViewsWithIds.put(R.id.relHost2Image, 43);
        sViewsWithIds.put(R.id.Pkhost2Image, 44);
        sViewsWithIds.put(R.id.PKhost2camera_view_renderer, 45);
        sViewsWithIds.put(R.id.clHost2, 46);
        sViewsWithIds.put(2131363524, 47);
        sViewsWithIds.put(R.id.clProfileDetailHost2, 48);
        sViewsWithIds.put(2131365685, 49);
        sViewsWithIds.put(R.id.ivRedDotHost2, 50);
        sViewsWithIds.put(R.id.ivCoinHost2, 51);
        sViewsWithIds.put(2131365611, 52);
        sViewsWithIds.put(2131363490, 53);
        sViewsWithIds.put(R.id.ivMuteAudioHost2, 54);
        sViewsWithIds.put(2131363155, 55);
        sViewsWithIds.put(2131365624, 56);
        sViewsWithIds.put(R.id.cameraDividerHorizontal, 57);
        sViewsWithIds.put(2131363512, 58);
        sViewsWithIds.put(2131365264, 59);
        // bindings[60] is the last argument of the constructor call, cast to View.
        sViewsWithIds.put(R.id.viewBgProgress, 60);
        sViewsWithIds.put(2131362571, 61);
        // Slots 62 and 64 are both cast to LinearLayout and passed next to each other in the
        // constructor call.
        sViewsWithIds.put(R.id.coinll1, 62);
        sViewsWithIds.put(2131365612, 63);
        sViewsWithIds.put(R.id.coinll2, 64);
        sViewsWithIds.put(2131365613, 65);
        sViewsWithIds.put(R.id.clTimer, 66);
        sViewsWithIds.put(R.id.ivPKLogoTimer, 67);
        sViewsWithIds.put(2131365735, 68);
        // bindings[69] is cast to GifImageView, like slots 39, 55, 93 and 59.
        sViewsWithIds.put(R.id.gifLineColors, 69);
        sViewsWithIds.put(2131362504, 70);
        sViewsWithIds.put(2131365706, 71);
        sViewsWithIds.put(R.id.ivPickzon, 72);
        sViewsWithIds.put(2131365653, 73);
        sViewsWithIds.put(R.id.ivGoLive, 74);
        sViewsWithIds.put(2131364838, 75);
        sViewsWithIds.put(R.id.clBottomComment, 76);
        sViewsWithIds.put(R.id.clComment, 77);
        // bindings[78] is cast to EditText, as is the raw-id entry at slot 99.
        sViewsWithIds.put(R.id.message_edit_new, 78);
        sViewsWithIds.put(R.id.ivSendIconNew, 79);
        sViewsWithIds.put(2131363502, 80);
        sViewsWithIds.put(R.id.likeImageViewId, 81);
        sViewsWithIds.put(R.id.ivPk, 82);
        sViewsWithIds.put(2131363491, 83);
        sViewsWithIds.put(2131363536, 84);
        sViewsWithIds.put(2131365652, 85);
        sViewsWithIds.put(R.id.ivMore, 86);
        sViewsWithIds.put(2131365721, 87);
        sViewsWithIds.put(2131362509, 88);
        sViewsWithIds.put(R.id.clRandomSearch, 89);
        sViewsWithIds.put(R.id.ivCancelDialog, 90);
        // bindings[91] is cast to LottieAnimationView, the only such argument.
        sViewsWithIds.put(R.id.first_time_Image, 91);
        sViewsWithIds.put(2131365622, 92);
        sViewsWithIds.put(R.id.gifWinnerExit, 93);
        // bindings[94] is the first argument of the constructor call. This shows the arguments
        // follow the superclass parameter order, not the slot numbers.
        sViewsWithIds.put(R.id.LiketextView, 94);
        sViewsWithIds.put(R.id.sendMessageLayout, 95);
        sViewsWithIds.put(R.id.relativeRvComments, 96);
        sViewsWithIds.put(2131364834, 97);
        sViewsWithIds.put(R.id.relSendMessage, 98);
        sViewsWithIds.put(2131363995, 99);
        sViewsWithIds.put(2131363534, 100);
        sViewsWithIds.put(R.id.bottonSendBtn, 101);
        sViewsWithIds.put(R.id.tvSendGiftNew, 102);
        sViewsWithIds.put(R.id.ivMuteAudioHost1, 103);
        sViewsWithIds.put(R.id.imageNetwork, 104);
        sViewsWithIds.put(R.id.notifyHorizontalReycler, 105);
        sViewsWithIds.put(R.id.rvHorizontalCommentHost1, 106);
        sViewsWithIds.put(R.id.clOptionsPk, 107);
        sViewsWithIds.put(R.id.ivMuteAudio, 108);
        sViewsWithIds.put(R.id.ivFlashPk, 109);
        sViewsWithIds.put(R.id.ivSwitchCameraPk, 110);
        sViewsWithIds.put(R.id.ivFilterPk, 111);
        // Highest slot, 112, which is why mapBindings is asked for 113 slots. Adding a view means
        // adding an entry here, raising that count to cover the new slot, and inserting a matching
        // cast at the right parameter position.
        sViewsWithIds.put(R.id.animationView, 112);
    }
    /**
     * A nonzero value means a rebind is pending. The field starts at -1, and the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    public LivePkBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 113 covers slots 0 through 112. Slot 0 has no entry in sViewsWithIds: mapBindings places
        // the root there, and the constructor passes it on as a RelativeLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 113, sIncludes, sViewsWithIds));
    }
    private LivePkBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // _localFieldCount is 0 because nothing observable is tracked. Each cast must match the
        // real class of the view in its slot, or construction fails with ClassCastException.
        // Reordering arguments without reordering the superclass parameters would bind views to
        // the wrong fields.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[94]
                , (org.webrtc.SurfaceViewRenderer) bindings[31]
                , (org.webrtc.SurfaceViewRenderer) bindings[45]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[44]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[112]
                , (android.widget.LinearLayout) bindings[101]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[57]
                , (org.webrtc.SurfaceViewRenderer) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[76]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[88]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[107]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[89]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (android.widget.ProgressBar) bindings[61]
                , (android.widget.LinearLayout) bindings[62]
                , (android.widget.LinearLayout) bindings[64]
                , (com.airbnb.lottie.LottieAnimationView) bindings[91]
                , (pl.droidsonroids.gif.GifImageView) bindings[69]
                , (pl.droidsonroids.gif.GifImageView) bindings[39]
                , (pl.droidsonroids.gif.GifImageView) bindings[55]
                , (pl.droidsonroids.gif.GifImageView) bindings[93]
                , (android.widget.ImageView) bindings[104]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[90]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[15]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[36]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[51]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[111]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[109]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[38]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[53]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[74]
                , (com.chat.pickzon.app.new_ui.hearlike.SmallBangView) bindings[80]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[86]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[108]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[103]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[67]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[82]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[33]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[47]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[35]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[100]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[79]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[84]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[110]
                , (android.widget.ImageView) bindings[81]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.EditText) bindings[99]
                , (android.widget.EditText) bindings[78]
                , (org.webrtc.SurfaceViewRenderer) bindings[6]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[43]
                , (android.widget.RelativeLayout) bindings[98]
                , (android.widget.RelativeLayout) bindings[96]
                , (androidx.recyclerview.widget.RecyclerView) bindings[97]
                , (androidx.recyclerview.widget.RecyclerView) bindings[75]
                , (androidx.recyclerview.widget.RecyclerView) bindings[105]
                , (androidx.recyclerview.widget.RecyclerView) bindings[106]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (android.widget.RelativeLayout) bindings[95]
                , (pl.droidsonroids.gif.GifImageView) bindings[59]
                , (android.opengl.GLSurfaceView) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[92]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[85]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[71]
                , (android.widget.TextView) bindings[87]
                , (android.widget.TextView) bindings[102]
                , (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[21]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
                , (android.view.View) bindings[60]
                );
        // Clears the tag on llRoot, a view held by GoLivePreviewBinding2. Unlike the sibling
        // bindings, this class keeps no field of its own for the root.
        this.llRoot.setTag(null);
        // Links the root view to this binding so a later bind() on that view returns it.
        setRootTag(root);
        // Marks the new binding dirty and schedules a rebind, even though there is nothing to
        // apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks pending work; only executeBindings resets it to zero.
            mDirtyFlags = 0x1L;
        }
        // Schedules a pending rebind through ViewDataBinding; that rebind ends in executeBindings.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use for their
            // writes, so all three see a consistent flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to bind. Clearing the flag makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
