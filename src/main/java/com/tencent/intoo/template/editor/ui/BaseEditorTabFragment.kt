package com.tencent.intoo.template.editor.ui

import com.tencent.intoo.component.base.BaseFragment

/**
 * A tab page of the template editor's bottom bar (the music tab's page). It is the app's
 * [BaseFragment]: the page is told [onPageEntry] when its tab shows and [onPageLeave] when it goes.
 */
abstract class BaseEditorTabFragment : BaseFragment()
