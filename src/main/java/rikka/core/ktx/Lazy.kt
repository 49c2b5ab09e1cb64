package rikka.core.ktx
