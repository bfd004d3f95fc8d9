package com.bravirex.sdk_components.feature_data.video_liveness.data.repo

import app.countries.MediaVideoRepository
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType

/** Uploads the selfie video of the liveness step. */
class VideoLivenessRepo(
    netManager: NetManager,
    api: MediaUploadApi,
) : MediaVideoRepository(netManager, api, VerificationType.SELFIE_VIDEO, MediaType.SELFIE_VIDEO)
