/*
 * Base for tab fragments. It creates a subclass by reflection with two string arguments, inflates
 * the subclass layout into a FrameLayout, calls initViews, and runs onLazyLoad the first time the
 * fragment is visible. The host context must implement OnFragmentInteractionListener. Subclasses
 * supply getLayoutId and initViews and can use findView, showToast and startActivityWithExtras.
 */
package norleria.com.aljzApp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import norleria.com.aljzApp.util.ToastUtil;

public abstract class BaseFragment extends Fragment {

    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private OnFragmentInteractionListener listener;
    public String firstArg;
    public String secondArg;
    public FrameLayout contentView;
    private boolean lazyLoaded;

    /**
     * fragmentClass needs an accessible no-argument constructor. If instantiation fails, the error
     * is only printed and fragment stays null, so setArguments then throws NullPointerException.
     */
    public static BaseFragment newInstance(Class fragmentClass, String param1, String param2) {
        BaseFragment fragment = null;
        try {
            fragment = (BaseFragment) fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a FrameLayout, or the cast fails. It is inflated without a
        // parent, and initViews runs after contentView is set, so findView works inside it.
        contentView = (FrameLayout) LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        initViews();
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public <T> T findView(int id) {
        // Unchecked cast: the type at the call site decides T, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (T) contentView.findViewById(id);
    }

    /**
     * Runs once, when the fragment is first shown: MainActivity adds its tabs hidden and switches
     * them with hide and show.
     */
    public void onLazyLoad() {
        // Overrides must call super; otherwise the flag stays false and the load repeats on every
        // resume or show.
        lazyLoaded = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers tabs revealed with show after being hidden; onResume below covers a fragment that
        // is visible from the start.
        if (!hidden && !lazyLoaded) {
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && !lazyLoaded) {
            onLazyLoad();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToastFromActivity(msg == null ? "" : msg, getActivity());
    }

    public void startActivityWithExtras(Class activityClass, String value, String title) {
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra("key", value);
        intent.putExtra("title_key", title);
        startActivity(intent);
    }


    public interface OnFragmentInteractionListener {
    }
}
