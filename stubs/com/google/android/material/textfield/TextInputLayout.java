// Stand-in for Material Components' TextInputLayout: a vertical layout around one field whose
// error text (setError, null clears it) shows under the field.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
  private final TextView errorView;

  public TextInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    errorView = new TextView(context);
    errorView.setTextColor(Color.RED);
    errorView.setVisibility(View.GONE);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    addView(errorView);
  }

  public CharSequence getError() {
    return errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
  }

  public void setError(CharSequence error) {
    errorView.setText(error);
    // An empty error still shows the view here; Material hides it, as for null.
    errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
  }
}
