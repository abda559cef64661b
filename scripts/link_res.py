#!/usr/bin/env python3
"""Placeholder until the resource link lands."""
