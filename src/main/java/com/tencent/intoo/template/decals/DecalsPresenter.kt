package com.tencent.intoo.template.decals

/** The editor's factory builds the decals panel's presenter under this name: it is [DecalsPanelPresenter]. */
typealias DecalsPresenter = DecalsPanelPresenter
