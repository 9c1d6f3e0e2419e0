/*
 * Type aliases only: each name is the same class, with no wrapper in between.
 */
package com.tencent.intoo.module.publish.publishN.job

// The chains' names for the compose jobs.
typealias ComposeVideoJob = ComposeJob

typealias ComposePhotosJob = PictureComposeJob
