/*
 * Stand-in: androidx Fragment under its shrunk name. Each real callback hands on to the short
 * member that the app's fragments override; the fields mirror the state that they read.
 */
package b.m.b;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class m extends Fragment {
    /** The arguments set through u0. */
    public Bundle h;
    /** Set by a subclass's callback that has run its part. */
    public boolean E;
    /** The user-visible hint: true until the pager says otherwise. */
    public boolean I = true;
    /** The lifecycle state: 7 while resumed. */
    public int b_4;

    public void O(Bundle savedInstanceState) {
    }

    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void d0() {
    }

    public void S() {
    }

    public void A0(boolean isVisibleToUser) {
        I = isVisibleToUser;
    }

    public void c0(int requestCode, String[] permissions, int[] grantResults) {
    }

    public final p j() {
        return (p) getActivity();
    }

    public final c0 l() {
        return new c0(getChildFragmentManager());
    }

    public final void u0(Bundle args) {
        setArguments(args);
    }

    public final void B0(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h = getArguments();
        O(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_4 = 7;
        d0();
    }

    @Override
    public void onPause() {
        super.onPause();
        b_4 = 5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        S();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        A0(isVisibleToUser);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        c0(requestCode, permissions, grantResults);
    }
}
