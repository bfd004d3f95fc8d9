package com.bravirex.sdk_components.feature_data.videokyc.repo

import app.countries.MediaVideoRepository
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType

/** Uploads the video KYC recording (the user reading the agreement). */
class VideoKYCRepo(
    netManager: NetManager,
    api: MediaUploadApi,
) : MediaVideoRepository(netManager, api, VerificationType.VIDEO_KYC, MediaType.VIDEO_KYC)
