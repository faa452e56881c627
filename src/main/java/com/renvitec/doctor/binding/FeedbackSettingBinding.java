/*
 * Connects a screen of tappable test entries and two text inputs to their data through data
 * binding. Each setter stores a variable, raises that variable's bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the flags under the lock, recomputes only the
 * values whose inputs changed, and writes them into the views. Clicks reach the settingItem
 * handler through small cached listener objects, and two inverse listeners copy text typed into
 * passwordEdit and usernameEdit back into the view model. The view references live in the
 * superclass, filled from the array that mapBindings builds from the root.
 */
package com.renvitec.doctor.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvitec.base.util.StringUtils;

import java.util.List;
import java.util.Map;

public class FeedbackSettingBinding extends HonghuDevBinding  {

  /**
   * With no included layouts, mapBindings collects only views that belong to this layout.
   */
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views listed here are found by id rather than by binding tag. Each value is the view's slot
    // in the bindings array, so tvFun1, tvFun2 and tvFun3 land at indices 21, 22 and 23, which the
    // private constructor then reads.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvitec.docwenzhou2.R.id.tvFun1, 21);
    sViewsWithIds.put(com.renvitec.docwenzhou2.R.id.tvFun2, 22);
    sViewsWithIds.put(com.renvitec.docwenzhou2.R.id.tvFun3, 23);
  }
  // views
  @androidx.annotation.NonNull
  private final ScrollView scrollView;
  // writes the password field back into the view model
  private androidx.databinding.InverseBindingListener firstInputListener = new androidx.databinding.InverseBindingListener() {
    // If no view model is bound when the text changes, the typed password is dropped; nothing is
    // kept to apply later.
    @Override
    public void onChange() {
      // localize variables for thread safety
      // feedbackViewModel != null
      boolean feedbackViewModelJavaLangObjectNull = false;
      // feedbackViewModel
      com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel feedbackViewModel = mFeedbackViewModel;
      // passwordEdit.getTextString()
      java.lang.String passwordEditTextString = null;

      passwordEditTextString = TextViewBindingAdapter.getTextString(passwordEdit);

      feedbackViewModelJavaLangObjectNull = (feedbackViewModel) != (null);
      if (feedbackViewModelJavaLangObjectNull) {
        feedbackViewModel.setPassword(((passwordEditTextString)));
      }
    }
  };
  // writes the name field back into the view model
  private androidx.databinding.InverseBindingListener secondInputListener = new androidx.databinding.InverseBindingListener() {
    // Same pattern as the password listener but for usernameEdit and setName. Neither listener
    // does anything until executeBindings attaches it in a pass that has the 0x80 bit set.
    @Override
    public void onChange() {
      // localize variables for thread safety
      // feedbackViewModel != null
      boolean feedbackViewModelJavaLangObjectNull = false;
      // feedbackViewModel
      com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel feedbackViewModel = mFeedbackViewModel;
      // usernameEdit.getTextString()
      java.lang.String usernameEditTextString = null;

      usernameEditTextString = TextViewBindingAdapter.getTextString(usernameEdit);

      feedbackViewModelJavaLangObjectNull = (feedbackViewModel) != (null);
      if (feedbackViewModelJavaLangObjectNull) {
        feedbackViewModel.setName(((usernameEditTextString)));
      }
    }
  };
  // OnClickListeners for the handlers
  private PlaceholderClickListener placeholderClickListener;
  /**
   * Each listener is created on first need and then reused in later passes; only its handler
   * reference is replaced.
   */
  private DemoPageClickListener demoPageClickListener;
  private DtBindingClickListener dtBindingClickListener;
  private JsonMapClickListener jsonMapClickListener;
  private BridgeOfficialDemoClickListener bridgeOfficialDemoClickListener;
  private BridgeDevDemoClickListener bridgeDevDemoClickListener;
  private SlideAnimationClickListener slideAnimationClickListener;
  private EmptyClickListener emptyClickListener;
  private ProfilerUrlsClickListener profilerUrlsClickListener;
  private ClassNameClickListener classNameClickListener;

  /**
   * mapBindings walks the view tree once and fills an array of 24 slots, which the private
   * constructor unpacks.
   */
  public FeedbackSettingBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  /**
   * bindings[0] is the root ScrollView. The other slots go to the superclass in its parameter
   * order, so the index list must match that order and the layout.
   */
  private FeedbackSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    // Once the references are held, the tags used for lookup are cleared with setTag(null).
    // setRootTag then marks the root with this binding.
    this.passwordEdit.setTag(null);
    this.usernameEdit.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.funText10.setTag(null);
    this.funText11.setTag(null);
    this.funText12.setTag(null);
    this.funText13.setTag(null);
    this.funText14.setTag(null);
    this.funText17.setTag(null);
    this.funText18.setTag(null);
    this.funText19.setTag(null);
    this.funText20.setTag(null);
    this.funText21.setTag(null);
    this.funText22.setTag(null);
    this.funText4.setTag(null);
    this.funText5.setTag(null);
    this.funText6.setTag(null);
    this.funText7.setTag(null);
    this.funText8.setTag(null);
    this.funText9.setTag(null);
    this.userNameText.setTag(null);
    setRootTag(root);
    // invalidateAll sets only the 0x80 bit, which replaces the all-ones starting value of
    // mDirtyFlags. Every mask executeBindings tests (0x81, 0xa6, 0x86, 0xc8, 0x90, 0xa4, 0x80)
    // contains 0x80, so this bit alone forces every block to run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks only this binding's own flags; any nonzero bit means a binding pass is still owed.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Dispatches on the numeric variable id; each id matches the one its setter passes to
    // notifyPropertyChanged, for example 2 for pageIndex and 1 for the view model. Unknown ids
    // return false, so the caller can tell that the variable does not belong to this layout.
    if (9 == variableId) {
      setSettingItem((com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler) variable);
    }
    else    if (7 == variableId) {
      setLabels((SparseArray<String>) variable);
    }
    else    if (2 == variableId) {
      setPageIndex((java.lang.Integer) variable);
    }
    else    if (5 == variableId) {
      setAttributes((Map<String, String>) variable);
    }
    else    if (1 == variableId) {
      setFeedbackViewModel((com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel) variable);
    }
    else    if (4 == variableId) {
      setItems((java.util.List<String>) variable);
    }
    else    if (3 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettingItem(@androidx.annotation.Nullable com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler ViewClickHandler) {
    // All seven setters follow this pattern: store the field, set one dirty bit under the lock,
    // notify observers with the variable id, then request a rebind. The flag mapping at the end of
    // the class shows which bit belongs to which variable.
    this.mSettingItem = ViewClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setLabels(@androidx.annotation.Nullable SparseArray<String> Sparse) {
    this.mLabels = Sparse;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setPageIndex(int Index) {
    // pageIndex feeds two outputs. Bit 0x4 is in mask 0x86 (labels lookup into funText7) and in
    // mask 0xa4 (items lookup into funText6), so a new index refreshes both of those views but
    // leaves funText8 alone.
    this.mPageIndex = Index;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setAttributes(@androidx.annotation.Nullable Map<String, String> Map) {
    this.mAttributes = Map;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setFeedbackViewModel(@androidx.annotation.Nullable com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel AuthViewModel) {
    this.mFeedbackViewModel = AuthViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setItems(@androidx.annotation.Nullable java.util.List<String> List) {
    this.mItems = List;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setTitle(@androidx.annotation.Nullable String Key) {
    // title is used only as the key into attributes, so bit 0x40 appears only in mask 0xc8, which
    // drives funText8.
    this.mTitle = Key;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field change, so a change reported on an observed field never marks
    // this binding dirty. New values reach the views only through the setters or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared inside the lock, and every variable is then read into a
    // local. A setter that runs during this pass therefore sets a fresh bit and causes another
    // pass, and its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler settingItem = mSettingItem;
    SparseArray<String> labels = mLabels;
    int pageIndex = mPageIndex;
    Map<String, String> attributes = mAttributes;
    com.renvitec.doctor.mvvm.vm.feedback.MaskedInputViewModel feedbackViewModel = mFeedbackViewModel;
    List<String> items = mItems;
    String title = mTitle;

    PlaceholderClickListener settingItemPlaceholderClick = null;
    DemoPageClickListener settingItemOpenDemoPage = null;
    DtBindingClickListener settingItemOpenDtBinding = null;
    JsonMapClickListener settingItemTestJsonMap = null;
    BridgeOfficialDemoClickListener settingItemOpenBridgeOfficialDemo = null;
    BridgeDevDemoClickListener settingItemOpenBridgeDevDemo = null;
    SlideAnimationClickListener settingItemStartSlideAnimation = null;
    EmptyClickListener settingItemEmptyClick = null;
    ProfilerUrlsClickListener settingItemTestProfilerUrls = null;
    ClassNameClickListener settingItemLogClassName = null;
    java.lang.String labelsGetPageIndex = null;
    java.lang.String attributesGetTitle = null;
    java.lang.String feedbackViewModelName = null;
    java.lang.String feedbackViewModelPassword = null;
    java.lang.String userNameTextResourcesGetString = null;
    java.lang.String itemsGetPageIndex = null;

    // If settingItem is null, every listener local stays null, and the block further down gives
    // the views null click listeners, which removes any they had before.
    if ((dirtyFlags & 0x81L) != 0) {
      if (settingItem != null) {
        if (placeholderClickListener == null) {
          placeholderClickListener = new PlaceholderClickListener();
        }
        // setHandler returns the listener itself when the handler is non-null, so the result is
        // the cached object, now pointing at settingItem.
        settingItemPlaceholderClick = placeholderClickListener.setHandler(settingItem);
        if (demoPageClickListener == null) {
          demoPageClickListener = new DemoPageClickListener();
        }
        settingItemOpenDemoPage = demoPageClickListener.setHandler(settingItem);
        if (dtBindingClickListener == null) {
          dtBindingClickListener = new DtBindingClickListener();
        }
        settingItemOpenDtBinding = dtBindingClickListener.setHandler(settingItem);
        if (jsonMapClickListener == null) {
          jsonMapClickListener = new JsonMapClickListener();
        }
        settingItemTestJsonMap = jsonMapClickListener.setHandler(settingItem);
        if (bridgeOfficialDemoClickListener == null) {
          bridgeOfficialDemoClickListener = new BridgeOfficialDemoClickListener();
        }
        settingItemOpenBridgeOfficialDemo = bridgeOfficialDemoClickListener.setHandler(settingItem);
        if (bridgeDevDemoClickListener == null) {
          bridgeDevDemoClickListener = new BridgeDevDemoClickListener();
        }
        settingItemOpenBridgeDevDemo = bridgeDevDemoClickListener.setHandler(settingItem);
        if (slideAnimationClickListener == null) {
          slideAnimationClickListener = new SlideAnimationClickListener();
        }
        settingItemStartSlideAnimation = slideAnimationClickListener.setHandler(settingItem);
        if (emptyClickListener == null) {
          emptyClickListener = new EmptyClickListener();
        }
        settingItemEmptyClick = emptyClickListener.setHandler(settingItem);
        if (profilerUrlsClickListener == null) {
          profilerUrlsClickListener = new ProfilerUrlsClickListener();
        }
        settingItemTestProfilerUrls = profilerUrlsClickListener.setHandler(settingItem);
        if (classNameClickListener == null) {
          classNameClickListener = new ClassNameClickListener();
        }
        settingItemLogClassName = classNameClickListener.setHandler(settingItem);
      }
    }
    // The outer mask 0xa6 is the union of 0x86 (labels, pageIndex) and 0xa4 (items, pageIndex).
    // Example: after setLabels alone the flags are 0x2. Since 0x2 & 0x86 is nonzero,
    // labels.get(pageIndex) is read and funText7 is updated. Since 0x2 & 0xa4 is zero, funText6 is
    // not touched.
    if ((dirtyFlags & 0xa6L) != 0) {
      if ((dirtyFlags & 0x86L) != 0) {
        if (labels != null) {
          // read labels.get(pageIndex)
          labelsGetPageIndex = labels.get(pageIndex);
        }
      }
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      // If attributes is null, the result stays null and funText8 receives null text.
      if (attributes != null) {
        // read attributes.get(title)
        attributesGetTitle = attributes.get(title);
      }
    }
    if ((dirtyFlags & 0x90L) != 0) {
      // Name and password are read only when the view model is non-null. getString is still called
      // when the name is null, so userNameText is always rebuilt from the dtBindingName format
      // with whatever name was read.
      if (feedbackViewModel != null) {
        feedbackViewModelName = feedbackViewModel.getName();
        feedbackViewModelPassword = feedbackViewModel.getPassword();
      }
      userNameTextResourcesGetString = userNameText.getResources().getString(com.renvitec.doctor.R.string.dtBindingName, feedbackViewModelName);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
      // getFromList gives null for an index outside the list, so an out-of-range pageIndex clears
      // funText6 instead of throwing; a null list also leaves null text.
      if (items != null) {
        // read items[pageIndex]
        itemsGetPageIndex = getFromList(items, pageIndex);
      }
    }
    if ((dirtyFlags & 0x90L) != 0) {
      // The binding adapter's setText compares against the current text before writing, so writing
      // the model value back into the EditText it came from does not loop through the inverse
      // listeners.
      TextViewBindingAdapter.setText(passwordEdit, feedbackViewModelPassword);
      TextViewBindingAdapter.setText(usernameEdit, feedbackViewModelName);
      TextViewBindingAdapter.setText(userNameText, userNameTextResourcesGetString);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // Runs only in a full-invalidation pass. The three null callbacks mean the only action on a
      // text change is the inverse listener. funText5 also gets its fixed text from
      // StringUtils.convert("123") only in this pass.
      TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, firstInputListener);
      TextViewBindingAdapter.setTextWatcher(usernameEdit, null, null, null, secondInputListener);
      TextViewBindingAdapter.setText(funText5, String.valueOf(StringUtils.convert("123")));
    }
    if ((dirtyFlags & 0x81L) != 0) {
      // Some listeners serve two views: funText10 and funText13 share one, as do funText11 and
      // funText14, and funText9 and funText12.
      funText10.setOnClickListener(settingItemOpenBridgeDevDemo);
      funText11.setOnClickListener(settingItemPlaceholderClick);
      funText12.setOnClickListener(settingItemOpenBridgeOfficialDemo);
      funText13.setOnClickListener(settingItemOpenBridgeDevDemo);
      funText14.setOnClickListener(settingItemPlaceholderClick);
      funText17.setOnClickListener(settingItemEmptyClick);
      funText18.setOnClickListener(settingItemTestJsonMap);
      funText19.setOnClickListener(settingItemLogClassName);
      funText20.setOnClickListener(settingItemStartSlideAnimation);
      funText21.setOnClickListener(settingItemTestProfilerUrls);
      funText22.setOnClickListener(settingItemOpenDemoPage);
      funText4.setOnClickListener(settingItemOpenDtBinding);
      funText9.setOnClickListener(settingItemOpenBridgeOfficialDemo);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
      TextViewBindingAdapter.setText(funText6, itemsGetPageIndex);
    }
    if ((dirtyFlags & 0x86L) != 0) {
      TextViewBindingAdapter.setText(funText7, labelsGetPageIndex);
    }
    if ((dirtyFlags & 0xc8L) != 0) {
      TextViewBindingAdapter.setText(funText8, attributesGetTitle);
    }
  }
  // Listener Stub Implementations
  public static class PlaceholderClickListener implements android.view.View.OnClickListener {
    /**
     * The handler is set by executeBindings. onClick first reports the click through VdsAgent,
     * then forwards it to a single handler method.
     */
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    /**
     * Returning null for a null handler lets executeBindings clear the view's listener instead of
     * installing one that has nothing to call.
     */
    public PlaceholderClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.onPlaceholderClick(arg0);
    }
  }
  /**
   * Forwards to openDemoPage; wired only to funText22.
   */
  public static class DemoPageClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public DemoPageClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.openDemoPage(arg0);
    }
  }
  /**
   * Forwards to openDtBinding; wired only to funText4.
   */
  public static class DtBindingClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public DtBindingClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.openDtBinding(arg0);
    }
  }
  /**
   * Forwards to testJsonMap; wired only to funText18.
   */
  public static class JsonMapClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public JsonMapClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.testJsonMap(arg0);
    }
  }
  /**
   * Forwards to openBridgeOfficialDemo; wired to both funText9 and funText12.
   */
  public static class BridgeOfficialDemoClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public BridgeOfficialDemoClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.openBridgeOfficialDemo(arg0);
    }
  }
  /**
   * Forwards to openBridgeDevDemo; wired to both funText10 and funText13.
   */
  public static class BridgeDevDemoClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public BridgeDevDemoClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.openBridgeDevDemo(arg0);
    }
  }
  /**
   * Forwards to startSlideAnimation; wired only to funText20.
   */
  public static class SlideAnimationClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public SlideAnimationClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.startSlideAnimation(arg0);
    }
  }
  /**
   * Forwards to onEmptyClick; wired only to funText17.
   */
  public static class EmptyClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public EmptyClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.onEmptyClick(arg0);
    }
  }
  /**
   * Forwards to testProfilerUrls; wired only to funText21.
   */
  public static class ProfilerUrlsClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public ProfilerUrlsClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.testProfilerUrls(arg0);
    }
  }
  /**
   * Forwards to logClassName; wired only to funText19. Like the others, it is reached only after
   * setHandler received a non-null handler.
   */
  public static class ClassNameClickListener implements android.view.View.OnClickListener {
    private com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler handler;

    public ClassNameClickListener setHandler(com.renvitec.doctor.mvvm.view.setting.DevTestClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

    @Override
    @Instrumented()
    public void onClick(View arg0) {
      VdsAgent.onClick(this,arg0);
      this.handler.logClassName(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): labels
        flag 2 (0x4L): pageIndex
        flag 3 (0x8L): attributes
        flag 4 (0x10L): feedbackViewModel
        flag 5 (0x20L): items
        flag 6 (0x40L): title
        flag 7 (0x80L): null
    flag mapping end*/
}
