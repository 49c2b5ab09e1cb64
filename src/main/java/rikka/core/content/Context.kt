package rikka.core.content
