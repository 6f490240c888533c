/*
 * Feeds a ViewPager one AnswerDetailFragment per answer, and tags each fragment with a name built
 * from its position. instantiateItem looks that tag up in the FragmentManager. A fragment already
 * there is told to reload its data; otherwise a new one is added into the container and committed
 * at once. destroyItem removes nothing, so fragments stay in the manager and are found again by
 * tag.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belnonex.gameguider.fragment.AnswerDetailFragment;
import com.belnonex.gameguider.model.Answer;

import java.util.List;

public class AnswerDetailPagerAdapter extends PagerAdapter {

	private List<Answer> answers;
   private Context context;
   protected FragmentManager mFragmentManager;
	
	public AnswerDetailPagerAdapter(FragmentManager fm, Context _context,List<Answer> _ans) {
		this.answers = _ans;
		this.context = _context;
		this.mFragmentManager = fm;
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast holds because instantiateItem returns a Fragment on every path.
		Fragment fragment = (Fragment) object;
		return fragment.getView() == view;
	}
	
	protected FragmentTransaction mCurTransaction = null;
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Answer answer = answers.get(position);
		
		  // Opened lazily. When the tag is found, no commit happens and this open transaction is
		  // kept for the next call.
		  if (mCurTransaction == null) {
              mCurTransaction = mFragmentManager.beginTransaction();
          }
		  
		  System.err.println("---------item--------"+position);

		  // Position 3 gives the tag answerDetail3, the same name used when that fragment was
		  // added.
		  String name = makeFragmentName(position);
		  Fragment fragment = mFragmentManager.findFragmentByTag(name);
		  if (fragment != null) {
			  ((AnswerDetailFragment)fragment).loaddata();  
          } else {
          	  fragment = AnswerDetailFragment.newInstance(answer);   
              mCurTransaction.add(container.getId(), fragment,
                      makeFragmentName(position));
              mCurTransaction.commit();
              // a committed transaction cannot be reused
              mCurTransaction = null;

          }

		  return fragment;
	}
	
	private String makeFragmentName(int postion) {
		String name = "answerDetail"+postion;
		return name;
		
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
	}
	
	@Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
