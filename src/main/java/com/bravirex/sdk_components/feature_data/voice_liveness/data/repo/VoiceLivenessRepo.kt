package com.bravirex.sdk_components.feature_data.voice_liveness.data.repo

import app.countries.MediaVideoRepository
import com.bravirex.sdk_components.common.api.MediaUploadApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType

/** Uploads the video in which the user says the digits (voice liveness). */
class VoiceLivenessRepo(
    netManager: NetManager,
    api: MediaUploadApi,
) : MediaVideoRepository(netManager, api, VerificationType.VOICE_LIVENESS, MediaType.VOICE_LIVENESS)
