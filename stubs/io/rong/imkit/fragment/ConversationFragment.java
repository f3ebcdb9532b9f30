// Stand-in for the RongCloud IM kit: the chat screen fragment (only held as a field by the app).
package io.rong.imkit.fragment;

import android.support.v4.app.Fragment;

public class ConversationFragment extends Fragment {
}
